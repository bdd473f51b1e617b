/*
 * Sets the forget-wallet confirmation dialog flag to false, then calls the screen's showProgress.
 */
package app.home

internal class HideDialogAction(private val screen: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        screen.settingsViewModel.setShowForgetWalletConfirmationDialog(false)
        screen.showProgress()
    }
}
