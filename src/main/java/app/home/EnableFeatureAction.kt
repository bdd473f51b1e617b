package app.home

class EnableFeatureAction(private val hostScreenFragment: SettingsFragment) : () -> Unit {
    /**
     * Turns the feature on in the view model, then refreshes the fragment.
     */
    override fun invoke() {
        hostScreenFragment.settingsViewModel.setFeatureEnabled(true)
        hostScreenFragment.refresh()
    }
}
