package app.home

internal class ResetSearchAction(private val screen: SettingsFragment) : Function0<Unit> {
    /**
     * Clears search, then swaps recovery phrase download for the zip password screen.
     */
    override fun invoke() {
        screen.getWalletViewModel().searchQuery.value.query = ""
        screen.getSettingsViewModel().setRecoveryPhraseDownload(false)
        screen.getSettingsViewModel().setSecuredZipPasswordScreen(true)
    }
}
