/*
 * Checks two button composables under AppTheme: a primaryButton and a disabled TextButton share
 * one click counter, and a loading TextButton must hide its label. The enabled button adds 1 and
 * the disabled one adds 10, so a final count of 1 proves exactly one enabled click; 11 would mean
 * the disabled button fired.
 */
package app.lottie

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import app.withComponentActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ButtonsTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun enabledButtonClicksAndDisabledOneDoesNot() {
        var clicks = 0
        compose.setContent {
            AppTheme {
                Column {
                    primaryButton(text = "Continue", onClick = { clicks++ })
                    TextButton(text = "Send", loading = false, enabled = false, onClick = { clicks += 10 })
                }
            }
        }
        compose.onNodeWithText("Continue").performClick()
        // The disabled button is still clicked after the check, so the count shows that clicks are
        // ignored, not only that the button looks disabled.
        compose.onNodeWithText("Send").assertIsNotEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun loadingButtonShowsProgressInsteadOfLabel() {
        compose.setContent { AppTheme { TextButton(text = "Send", loading = true, onClick = {}) } }
        // While loading, the label must be absent from the tree entirely, not just drawn behind
        // the progress indicator.
        compose.onNodeWithText("Send").assertDoesNotExist()
    }
}
