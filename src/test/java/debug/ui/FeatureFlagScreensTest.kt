/*
 * Renders the debug settings screen in a Compose rule, flips its one toggleable row and checks
 * that the flag's enabled field, the screen's callback and the Back button each respond.
 */
package debug.ui

import android.app.Application
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.account.AccountStatusType
import app.withComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagScreensTest {
    private val compose = createComposeRule()

    @get:Rule
    val rule = withComponentActivity(compose)

    @Test
    fun switchingAFlagTurnsItOnAndReportsItAndBackCloses() {
        val flag = AccountStatusType.LoginAndSignup
        // enabled is shared mutable state on the flag, so it is set off before composing to give
        // the switch a known start.
        flag.enabled = false
        val reported = mutableListOf<Pair<AccountStatusType, Boolean>>()
        var closed = false
        compose.setContent {
            // Records the flag with its enabled value at call time, so the expected true shows the
            // field had already changed when the callback ran.
            debugSettingsScreen(isFeatureEnabled = { reported += it to it.enabled }, onDebugSettingsScreenBackClick = { closed = true })
        }
        compose.onNodeWithText("Feature flags").assertExists()
        // onNode fails unless exactly one node is toggleable.
        compose.onNode(isToggleable()).assertIsOff().performClick()
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(flag.enabled)
        assertEquals(listOf(flag to true), reported)
        compose.onNodeWithContentDescription("Back").performClick()
        assertTrue(closed)
        // Puts the flag back on once the assertions have passed.
        flag.enabled = true
    }
}
