// Kept out of src/test/java until the files it runs build: app/wallet/model/BottomSheetTransaction.kt (h1) and
// app.core.CommonUtils.renderWithDefaults (h2, needed by FormComponents). Passed in h3 with both in place; move back then.
package app.lottie

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import app.theme.AppTheme
import app.withComponentActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormComponentsTest {
    /**
     * Handed to withComponentActivity below; only that result is the rule JUnit applies.
     */
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    @Test
    fun typedEmailIsShownAndPasswordIsMasked() {
        compose.setContent {
            // The fields take their text from these states and report edits through the trailing
            // lambdas, so typed text appears only once it is written back here.
            var email by remember { mutableStateOf("") }
            var password by remember { mutableStateOf("") }
            AppTheme {
                Column {
                    FormComponents.emailField(Modifier.testTag("email"), email, "E-mail") { email = it }
                    FormComponents.passwordField(Modifier.testTag("password"), password, "Password") { password = it }
                }
            }
        }
        compose.onNodeWithText("E-mail").assertExists()
        // Typing targets the tag on the caller's modifier, which works only if the field puts that
        // modifier on its editable node.
        compose.onNodeWithTag("email").performTextInput("me@example.com")
        compose.onNodeWithText("me@example.com").assertExists()
        compose.onNodeWithTag("password").performTextInput("secret")
        // Six bullets for the six characters of "secret": one mask character per typed character,
        // and the plain text must not be readable anywhere in the tree.
        compose.onNodeWithText("secret").assertDoesNotExist()
        compose.onNodeWithText("••••••").assertExists()
    }

    @Test
    fun theCallersModifierIsAppliedOnceToTheRow() {
        compose.setContent { AppTheme { FormComponents.textWithButton(Modifier.testTag("file"), "backup.zip", "Pick") {} } }
        // Exactly one tagged node: zero means the modifier was dropped, two means it went on the
        // row and on a child as well.
        compose.onAllNodesWithTag("file").assertCountEquals(1)
    }
}
