package app.home

internal class ShowZipPasswordScreenAction(private val screen: SettingsFragment) : Function0<Unit> {
    /**
     * Clears the backup password, then swaps recovery phrase download for the zip password screen.
     */
    override fun invoke() {
        screen.createWalletViewModel.passwordField.value.text = ""
        screen.settingsViewModel.setRecoveryPhraseDownload(false)
        screen.settingsViewModel.setSecuredZipPasswordScreen(true)
    }
}
