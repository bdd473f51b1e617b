package app.home

/**
 * Triggers a refresh on the wallet view model from the settings screen.
 */
internal class RefreshAction(private val screen: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        screen.createWalletViewModel.deselectAll()
    }
}
