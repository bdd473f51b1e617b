/*
 * Holds one immutable snapshot of the mnemonic flow: the words, the selectable options, the words
 * the user has entered, both password fields, and flags for the buttons, the password screen and
 * the error messages.
 */
package app.wallet

import app.mnemonic.EnteredMnemonic
import app.mnemonic.SelectableWord

/**
 * Every default is empty or false, so MnemonicState() is a blank state with both buttons disabled
 * and no errors shown.
 */
data class MnemonicState(
    val mnemonicWords: List<String> = emptyList(),
    val wordOptions: List<SelectableWord> = emptyList(),
    val enteredMnemonic: List<EnteredMnemonic> = emptyList(),
    val passwordValue: String = "",
    val reenterPasswordValue: String = "",
    val downloadButtonEnabled: Boolean = false,
    val verifyMnemonicButtonEnabled: Boolean = false,
    val isVerifyingMnemonic: Boolean = false,
    val showPasswordScreen: Boolean = false,
    val showPasswordsDontMatchError: Boolean = false,
    val showPasswordLengthError: Boolean = false,
    val showValidateMnemonicError: Boolean = false
)
