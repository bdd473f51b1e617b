/*
 * A no-argument callback that starts the settings view model's biometric state check with the
 * context of the settings ComposeView.
 */
package app.home

import androidx.compose.ui.platform.ComposeView

class ConfirmImportWalletAction(
    private val fragment: ComposeSettingsFragment,
    private val composeView: ComposeView,
) : Function0<Unit> {
    override fun invoke() {
        fragment.settingsViewModel.checkBiometricState(composeView.context)
    }
}
