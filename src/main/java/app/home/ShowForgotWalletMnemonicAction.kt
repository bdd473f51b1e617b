/*
 * Clears the forget-wallet confirmation dialog flag, then turns on the mnemonic screen, then calls
 * dismissProgress.
 */
package app.home

internal class ShowForgotWalletMnemonicAction(private val screen: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        screen.settingsViewModel.setShowForgetWalletConfirmationDialog(false)
        screen.settingsViewModel.setShowForgotWalletMnemonicScreen(true)
        screen.dismissProgress()
    }
}
