/*
 * Holds the verify-email screen state and sends the resend-email request. resendEmail fetches a
 * signed transaction on the IO dispatcher. Only when one is returned does it launch a second
 * coroutine, which calls the account service with the transaction as a bearer token and logs the
 * Result outcome. The UI state starts at its default and is not changed here.
 */
package app.verifyemail

import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Result
import app.dispatchers.AppDispatchers
import app.logging.logDebug
import app.network.AccountService
import login.SignedTransactionInteractor
import app.ui.address.VerifyEmailUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VerifyEmailViewModel(
    analytics: AppsFlyerTracker,
    private val veldeliaService: AccountService,
    private val signedTransactionInteractor: SignedTransactionInteractor,
) : AnalyticsViewModel(analytics, AppDispatchers()) {

    private val _uiState = MutableStateFlow(VerifyEmailUiState())

    /**
     * With WhileSubscribed, stateIn keeps the flow shared only while collectors exist. The current
     * value seeds the initial state.
     */
    val uiState: StateFlow<VerifyEmailUiState> = _uiState.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), _uiState.value
    )

    fun resendEmail() {
        viewModelScope.launch(dispatchers.io()) {
            // If the signed transaction is null, the request is skipped without any notice.
            signedTransactionInteractor.getSignedTransaction()?.apply {
                resendEmailCall(this)
            }
        }
    }

    private fun resendEmailCall(signedTransaction: String) {
        // The base class's exceptionHandler is added to this coroutine's context alongside the IO
        // dispatcher.
        viewModelScope.launch(exceptionHandler() + dispatchers.io()) {
            when (val response = veldeliaService.updateUserEmail("Bearer $signedTransaction")) {
                is Result.Success -> logDebug("POST resend email success ")
                is Result.HttpError -> logDebug("POST resend email failed response[code: ${response.code}]")
                is Result.Failure -> logDebug("POST resend email exception: ${response.exception.stackTraceToString()}")
            }
        }
    }
}
