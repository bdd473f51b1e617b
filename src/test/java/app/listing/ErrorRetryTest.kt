/*
 * Renders showErrorWithRetry inside AppTheme under Robolectric and checks that, with no message
 * given, it shows the default text, and that clicking Try again calls the retry callback exactly
 * once.
 */
package app.listing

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
class ErrorRetryTest {
    /**
     * Not a rule itself; withComponentActivity wraps it in the chain rule below.
     */
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun defaultMessageAndTryAgainCallsBack() {
        var retries = 0
        compose.setContent { AppTheme { showErrorWithRetry { retries++ } } }
        compose.onNodeWithText("Something went wrong. Please try again.").assertExists()
        compose.onNodeWithText("Try again").performClick()
        assertEquals(1, retries)
    }
}
