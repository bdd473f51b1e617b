package app.home

class ShowRecoveryPhraseAction(private val hostScreenFragment: SettingsFragment) : () -> Unit {
    /**
     * Opens the recovery phrase page, then hides the bottom navigation.
     */
    override fun invoke() {
        hostScreenFragment.settingsViewModel.setRecoveryPhraseDownload(true)
        hostScreenFragment.dismissProgress()
    }
}
