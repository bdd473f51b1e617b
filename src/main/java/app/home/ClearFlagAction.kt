package app.home

internal class ClearFlagAction(private val screen: SettingsFragment) : Function0<Unit> {
    /**
     * Hides the forgot-mnemonic screen, then shows the progress indicator.
     */
    override fun invoke() {
        screen.settingsViewModel.setShowForgotWalletMnemonicScreen(false)
        screen.showProgress()

    }

}
