/*
 * Hides the forgot-wallet mnemonic screen on the settings view model, then calls the screen's
 * showProgress.
 */
package app.home

internal class CloseForgotWalletScreenAction(private val screen: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        screen.settingsViewModel.setShowForgotWalletMnemonicScreen(false)
        screen.showProgress()

    }

}
