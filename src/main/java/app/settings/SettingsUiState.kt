/*
 * Immutable set of flags telling the settings UI which dialogs, popups and screens are open. Every
 * flag starts false, and SettingsViewModel changes one flag by replacing the whole value with a
 * copy.
 */
package app.settings

data class SettingsUiState(
    val showForgetWalletConfirmationDialog: Boolean = false,
    val isRecoveryPhraseDownload: Boolean = false,
    val isSecuredZipPasswordScreen: Boolean = false,
    val isCurrencyAlertPopup: Boolean = false,
    val showImportDialog: Boolean = false,
    val showEnterMnemonicScreen: Boolean = false,
    val showImportMnemonicScreen: Boolean = false,
    val showSuccessScreen: Boolean = false,
    val showForgotWalletMnemonicScreen: Boolean = false,
    val isDebugSettingsScreen: Boolean = false,
)
