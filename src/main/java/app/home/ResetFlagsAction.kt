/*
 * Hides the recovery and enter-mnemonic screens, then signals the host activity to show progress
 * if it implements the callback.
 */
package app.home

class ResetFlagsAction(private val fragment: ComposeSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.settingsViewModel.setShowRecoveryScreen(false)
        fragment.settingsViewModel.setShowEnterMnemonicScreen(false)
        fragment.showProgress()
    }
}
