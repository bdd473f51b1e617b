/*
 * Keeps the settings screen's UI flags in a private mutable flow and exposes them read-only
 * through a state flow. That state flow is shared in the view model scope on the provider's
 * dispatcher. Each setter changes only its own flag through an atomic update with copy, so
 * concurrent setter calls keep each other's changes. The class also turns the stored mnemonic into
 * words for the recovery screen. It holds the account and wallet objects that extensions such as
 * clearUserData work on.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.account.SecureUserAccount
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.base.BiometricViewModel
import app.core.CommonUtils
import app.biometric.AuthAvailabilityChecker
import app.itemlist.CoreWallet
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus

class SettingsViewModel(
    analytics: AppsFlyerTracker,
    securityManager: AuthAvailabilityChecker,
    val userAccount: UserAccount,
    val coreWallet: CoreWallet,
    val devUserAccount: SecureUserAccount,
) : BiometricViewModel(securityManager, analytics, DefaultDispatcherProvider()) {

    /**
     * This flow is the only place the flags are stored. It starts with every flag false and is
     * written only by the setters below.
     */
    private val uiState: MutableStateFlow<SettingsUiState> = MutableStateFlow(SettingsUiState())

    /** Yield values from the ViewModel.
     * To update this state, the cross-thread safe function MutableStateFlow.update can be used. */
    val state = uiState.stateIn(viewModelScope + dispatchers.dispatcher(), SharingStarted.WhileSubscribed(), uiState.value)

    fun getRecoveryPhraseWords(): List<String> {
        // The stored mnemonic is split on whitespace, and a null mnemonic yields an empty list
        // rather than null.
        return userAccount.getMnemonic()?.let(CommonUtils::splitOnWhitespace) ?: emptyList()
    }

    fun setShowForgetWalletConfirmationDialog(show: Boolean) {
        uiState.update { it.copy(showForgetWalletConfirmationDialog = show) }
    }

    /**
     * Only the phrase flag changes here; the password screen flag keeps its value, unlike in
     * setShowRecoveryScreen.
     */
    fun setRecoveryPhraseDownload(open: Boolean) {
        uiState.update { it.copy(isRecoveryPhraseDownload = open) }
    }

    /** The recovery screens together: the phrase and the backup password screen. */
    fun setShowRecoveryScreen(open: Boolean) {
        // Both flags are set in one update, so observers never see one screen open without the
        // other.
        uiState.update { it.copy(isRecoveryPhraseDownload = open, isSecuredZipPasswordScreen = open) }
    }

    fun setSecuredZipPasswordScreen(open: Boolean) {
        uiState.update { it.copy(isSecuredZipPasswordScreen = open) }
    }

    fun setDebugSettingsScreen(open: Boolean) {
        uiState.update { it.copy(isDebugSettingsScreen = open) }
    }

    fun setCurrencyAlertPopup(open: Boolean) {
        uiState.update { it.copy(isCurrencyAlertPopup = open) }
    }

    fun setShowImportDialog(open: Boolean) {
        uiState.update { it.copy(showImportDialog = open) }
    }

    fun setShowEnterMnemonicScreen(open: Boolean) {
        uiState.update { it.copy(showEnterMnemonicScreen = open) }
    }

    fun setShowImportMnemonicScreen(open: Boolean) {
        uiState.update { it.copy(showImportMnemonicScreen = open) }
    }

    fun setShowSuccessScreen(open: Boolean){
        uiState.update { it.copy(showSuccessScreen = open) }
    }

    fun setShowForgotWalletMnemonicScreen(open: Boolean) {
        uiState.update { it.copy(showForgotWalletMnemonicScreen = open) }
    }
}
