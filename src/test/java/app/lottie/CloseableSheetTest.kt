/*
 * Renders CloseableSheet.DrawSheet with the history title and the close icon turned on, then
 * checks that the string resource shows as text and that tapping the node described as "Close"
 * calls onCloseClicked exactly once.
 */
package app.lottie

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.withComponentActivity
import app.theme.AppTheme
import com.veldelia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloseableSheetTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun closeIconClosesTheSheet() {
        var closed = 0
        compose.setContent { AppTheme { CloseableSheet.DrawSheet(title = R.string.history, onCloseClicked = { closed++ }, showClose = true) } }
        compose.onNodeWithText("History").assertExists()
        // The icon is found by its content description, so changing that text breaks this lookup.
        compose.onNodeWithContentDescription("Close").performClick()
        assertEquals(1, closed)
    }
}
