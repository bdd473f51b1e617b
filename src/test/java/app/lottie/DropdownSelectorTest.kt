/*
 * Opens DropdownField by tapping its current value, picks the other option, and checks that the
 * field then shows only the new value and that onSelectedOption got it once. value stays a fixed
 * "USD", so "CAD" showing afterwards relies on state kept inside the field.
 */
package app.lottie

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.withComponentActivity
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DropdownSelectorTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun pickingAnOptionShowsItAndReportsIt() {
        val picked = mutableListOf<String>()
        compose.setContent {
            AppTheme { DropdownField(label = "Currency", listOfItems = listOf("USD", "CAD"), value = "USD", onSelectedOption = { picked += it }) }
        }
        compose.onNodeWithText("USD").performClick()
        compose.onNodeWithText("CAD").performClick()
        compose.onNodeWithText("CAD").assertExists()
        // This also shows the menu has closed, since an open menu would still list USD.
        compose.onNodeWithText("USD").assertDoesNotExist()
        assertEquals(listOf("CAD"), picked)
    }
}
