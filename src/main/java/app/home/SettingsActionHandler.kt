package app.home

import android.Manifest
import androidx.compose.ui.platform.ComposeView
import app.mnemonic.SelectableWord
import app.settings.SettingsItem
import app.wallet.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

/**
 * Maps a tapped settings item to its action; items without a branch do nothing. jobFactory is only
 * passed on to the import action.
 */
class SettingsActionHandler(
    private val fragment: ComposeSettingsFragment,
    private val composeView: ComposeView,
    private val jobFactory: () -> Job?,
) : Function1<SettingsItem, Unit> {

    override fun invoke(item: SettingsItem) {
        val context = composeView.context
        when (item) {
            SettingsItem.CURRENCY -> {
                fragment.settingsViewModel.logEvent("SETTINGS_CURRENCY")
                fragment.settingsViewModel.setCurrencyAlertPopup(true)
            }
            SettingsItem.SHOW_RECOVERY -> {
                fragment.settingsViewModel.logEvent("SETTINGS_SHOW_RECOVERY")
                fragment.settingsViewModel.checkBiometricState(context)
                // Replaces the fragment's shared success callback, so the recovery action runs
                // only if this item was the last one to set it.
                fragment.onSuccessCallback = EnableFeatureAction(fragment)
            }
            SettingsItem.IMPORT_REPLACE -> {
                fragment.settingsViewModel.logEvent("SETTINGS_IMPORT_REPLACE")
                fragment.settingsViewModel.setShowImportDialog(true)
                // The import action receives jobFactory, which may return null.
                fragment.onSuccessCallback = DisableFlagAndRunAction(fragment, jobFactory)
            }
            SettingsItem.WATCH_AN_ADDRESS -> {
                // Requests camera permission only; the registered result callback ignores the
                // answer.
                fragment.cameraPermission.launch(Manifest.permission.CAMERA)
            }
            SettingsItem.HELP -> {
                AppUtils.openUrl(fragment, "https://support.walletapp.example/")
                fragment.settingsViewModel.logEvent("SETTINGS_HELP")
            }
            SettingsItem.DISCONNECT -> {
                fragment.settingsViewModel.logEvent("SETTINGS_DISCONNECT_WALLET")
                // The recovery words are copied into the create-wallet state before the
                // confirmation dialog opens, so the dialog can use them.
                val words = fragment.settingsViewModel.getRecoveryPhraseWords()
                // MutableStateFlow.update retries the copy until it applies atomically against
                // concurrent changes.
                fragment.createWalletViewModel.uiState.update { state ->
                    state.copy(
                        mnemonic = words,
                        selectableWords = al.i_2.E(words).map { SelectableWord(it) },
                    )
                }
                fragment.settingsViewModel.setShowForgetWalletConfirmationDialog(true)
            }
            SettingsItem.TERMS_CONDITIONS -> {
                AppUtils.openUrl(fragment, "https://www.walletapp.example/terms")
            }
            SettingsItem.SECURE_FILE -> {
                fragment.settingsViewModel.setSecuredZipPasswordScreen(true)
            }
            else -> Unit
        }
    }
}
