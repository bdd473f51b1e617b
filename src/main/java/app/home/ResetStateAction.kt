package app.home

internal class ResetStateAction(private val screen: SettingsFragment) : Function0<Unit> {
    /**
     * Swaps the confirmation dialog for the mnemonic screen, then hides progress.
     */
    override fun invoke() {
        screen.getSettingsViewModel().setShowForgetWalletConfirmationDialog(false)
        screen.getSettingsViewModel().setShowForgotWalletMnemonicScreen(true)
        screen.dismissProgress()
    }
}
