/*
 * Launch-time checks: whether the user has a validated mnemonic, an update check whose result is
 * published through updateState, and a login token fetch. Both fetching tasks run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.launch

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.UserAccount
import app.base.AnalyticsViewModel
import dispatchers.DefaultDispatcherProvider
import app.biometric.AuthAvailabilityChecker
import app.analytics.AppsFlyerTracker
import app.config.AppUpdateChecker
import app.config.SessionManager
import app.config.UpdateState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import wallet.pending.PendingTransactionStore

class LaunchVM(
    @JvmField
    val deepLinksManager: DeepLinksManager,
    val userRepository: PendingTransactionStore,
    private val updateChecker: AppUpdateChecker,
    val userAccount: UserAccount,
    private val sessionManager: SessionManager,
    val securityManager: AuthAvailabilityChecker,
    analytics: AppsFlyerTracker,
) : AnalyticsViewModel(analytics, DefaultDispatcherProvider()) {
    @JvmField
    var deepLinkUri: Uri? = null

    /**
     * Stays null until an update check succeeds, and a failed check leaves it unchanged, so
     * observers should read null as "not known yet".
     */
    val updateState = MutableStateFlow<UpdateState?>(null)

    /**
     * Both conditions must hold: a stored mnemonic and the preference flag. A missing flag
     * defaults to false.
     */
    fun hasValidatedMnemonic(): Boolean =
        userAccount.getMnemonic() != null && userAccount.preferences.getBoolean("has-validated-mnemonic-key", false)

    fun checkForUpdates() {
        viewModelScope.launch {
            // The remote config is fetched before checkUpdate runs, and this call sits outside
            // runCatching.
            updateChecker.remoteConfig.fetch()
            runCatching { updateChecker.checkUpdate() }
                .onSuccess { update -> updateState.value = update }
                .onFailure { t -> Logger.log("checkForUpdates: ${t.message}") }
        }
    }

    fun fetchLoginToken() {
        // Same order as checkForUpdates, config first and then the token, but no result or error
        // is exposed on this view model.
        viewModelScope.launch {
            sessionManager.remoteConfig.fetch()
            try {
                sessionManager.fetchToken()
            } catch (_: Throwable) {
                // Failures are ignored.
            }
        }
    }
}
