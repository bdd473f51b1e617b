/*
 * Renders mnemonicScreen from a MnemonicState held in a mutable state, so the test can replace the
 * state and have the screen recompose. The tap callback records the index and marks that option
 * selected, and a second tap on the selected word must then not reach the callback. The Continue
 * button's enabled flag is checked to follow verifyMnemonicButtonEnabled.
 */
package app.mnemonic

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.wallet.MnemonicState
import app.withComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MnemonicVerifyScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rule = withComponentActivity(compose)

    @Test
    fun tappedOptionsReachTheCallbackOnceAndTheButtonFollowsTheState() {
        val options = listOf("apple", "zoo", "moon").map { SelectableWord(it) }
        val state = mutableStateOf(MnemonicState(wordOptions = options))
        val taps = mutableListOf<Int>()
        var resets = 0
        compose.setContent {
            mnemonicScreen(mnemonicUiState = state.value, verifyWordClicked = { taps += it; options[it].isSelected = true },
                resetButtonClicked = { resets++ }, onVerifyButtonClicked = {}, onVerifyErrorMessageShown = {},
                onWordsReordered = { _, _ -> }, backPress = {})
        }
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithText("zoo").performClick()
        compose.onNodeWithText("zoo").performClick()
        // Index 1 is "zoo" in the options list; a single entry shows the second tap on the
        // selected word was ignored.
        assertEquals(listOf(1), taps)
        compose.onNodeWithText("Reset").performClick()
        assertEquals(1, resets)
        // Writing state.value recomposes the screen with the button enabled.
        state.value = state.value.copy(verifyMnemonicButtonEnabled = true)
        compose.onNodeWithText("Continue").assertIsEnabled()
    }
}
