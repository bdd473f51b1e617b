/*
 * Maps a tapped settings item to its action: several items log an analytics event and set a
 * view-model flag that the Compose screen reacts to, and recovery phrase and import replace also
 * arm the fragment's onSuccessCallback for the next successful authentication. Wallet connect asks
 * for camera permission, help and terms open web pages, and items not listed do nothing.
 */
package app.home

import android.Manifest
import androidx.compose.ui.platform.ComposeView
import app.settings.SettingsItem
import app.wallet.AppUtils
import kotlinx.coroutines.Job

class SettingsActionHandler(
    private val fragment: ComposeSettingsFragment,
    private val composeView: ComposeView,
    private val jobFactory: () -> Job,
) : Function1<SettingsItem, Unit> {

    override fun invoke(item: SettingsItem) {
        val context = composeView.context
        when (item) {
            SettingsItem.CURRENCY -> {
                fragment.settingsViewModel.logEvent("SETTINGS_CURRENCY")
                fragment.settingsViewModel.setCurrencyAlertPopup(true)
            }
            SettingsItem.SHOW_RECOVERY_PHRASE -> {
                fragment.settingsViewModel.logEvent("SETTINGS_SHOW_RECOVERY")
                fragment.settingsViewModel.checkBiometricState(context)
                // OnSuccessCallback is replaced on each such selection, so the item chosen last
                // decides what the next successful authentication runs.
                fragment.onSuccessCallback = ShowRecoveryPhraseAction(fragment)
            }
            SettingsItem.IMPORT_REPLACE_WALLET -> {
                fragment.settingsViewModel.logEvent("SETTINGS_IMPORT_REPLACE")
                fragment.settingsViewModel.setShowImportDialog(true)
                // The import action receives jobFactory, which opens the import sheet.
                fragment.onSuccessCallback = DisableFlagAndRunAction(fragment, jobFactory)
            }
            SettingsItem.WALLET_CONNECT -> {
                // The grant or denial arrives in the fragment's cameraPermission callback, not
                // here.
                fragment.cameraPermission.launch(Manifest.permission.CAMERA)
            }
            SettingsItem.HELP -> {
                AppUtils.openUrl(fragment, "https://support.walletapp.example/")
                fragment.settingsViewModel.logEvent("SETTINGS_HELP")
            }
            SettingsItem.FORGET_WALLET -> {
                fragment.settingsViewModel.logEvent("SETTINGS_DISCONNECT_WALLET")
                // The stored recovery words (and their shuffled options) are loaded into the
                // create-wallet state before the confirmation dialog opens, so the check can use them.
                fragment.createWalletViewModel.createWallet()
                fragment.settingsViewModel.setShowForgetWalletConfirmationDialog(true)
            }
            SettingsItem.TERMS_OF_USE -> {
                AppUtils.openUrl(fragment, "https://www.walletapp.example/terms")
            }
            SettingsItem.DEBUG_SETTINGS -> {
                // Opens the debug screen by flag only; no analytics event is logged for it.
                fragment.settingsViewModel.setDebugSettingsScreen(true)
            }
            else -> Unit
        }
    }
}
