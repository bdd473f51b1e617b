package app.home

/**
 * Clears the words selected so far on the settings screen's verify step.
 */
internal class ResetWordsAction(private val screen: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        screen.createWalletViewModel.deselectAll()
    }
}
