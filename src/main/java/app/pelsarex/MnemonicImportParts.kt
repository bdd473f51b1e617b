/*
 * Provides the callbacks and small composables of the word-by-word import screen. All fields share
 * one SnapshotStateList of words. A pasted phrase spreads across the slots, and the keyboard's
 * Next action moves focus forward or grows the list, with both paths capped at twelve words.
 */
package app.pelsarex

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.CommonUtils
import com.veldelia.R

/** Sets the word at index; a pasted phrase fills the slots from index on (at most twelve) and hides the keyboard. */
class MnemonicPasteHandler(
    private val mnemonics: SnapshotStateList<String>,
    private val keyboard: SoftwareKeyboardController?,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        val words = CommonUtils.splitOnWhitespace(text)
        // A single word or blank text replaces only this slot, trimmed, and the keyboard stays
        // open.
        if (words.size < 2) {
            mnemonics[index] = text.trim()
            return
        }
        // take(12 - index) stops at the twelfth slot: fifteen words pasted at index 2 fill ten
        // slots, 2 to 11, and slots beyond the list's end are appended in order.
        words.take(12 - index).forEachIndexed { i, word ->
            if (index + i < mnemonics.size) mnemonics[index + i] = word else mnemonics.add(word)
        }
        keyboard?.hide()
    }
}

/** IME "Next": focus the next field, or add one (at most twelve), or hide the keyboard on the twelfth. */
class MnemonicFieldIMEAction(
    private val index: Int,
    private val mnemonics: SnapshotStateList<String>,
    private val focusRequesters: List<FocusRequester>,
    private val keyboard: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        when {
            // Focus moves only when a later slot already exists, which needs a FocusRequester for
            // every word slot.
            index < mnemonics.size - 1 -> focusRequesters[index + 1].requestFocus()
            // Appending an empty word creates the next field but does not focus it here.
            mnemonics.size < 12 -> mnemonics.add("")
            else -> keyboard?.hide()
        }
    }
}

@Composable
fun MnemonicTextFieldDecoration(text: String, interactionSource: MutableInteractionSource, innerTextField: @Composable () -> Unit) {
    Box(Modifier.padding(horizontal = 8.dp, vertical = 10.dp)) { innerTextField() }
}

class OkClickAction(private val viewModel: PelsaRexViewModel) : () -> Unit {
    override fun invoke() = viewModel.setShowError(false)
}

@Composable
fun OkButtonText() = Text(stringResource(R.string.ok))

@Composable
fun InvalidWalletErrorTitle() = Text(stringResource(R.string.invalid_wallet_title))

@Composable
fun InvalidWalletErrorContent() = Text(stringResource(R.string.invalid_wallet_message))
