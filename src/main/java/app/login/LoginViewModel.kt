/*
 * Holds the login form state and sends the account-association request. Updates go into
 * mutableUiState, which uiState re-exposes to the screen. attemptLogin reads the current email and
 * password from that state and builds a Basic auth header. It also builds a body from the wallet
 * address and device id, fetches the wallet token and calls the account service. The outcome only
 * sets the error banner and clears the loading flag.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.api.model.AccountLoginBody
import app.base.AnalyticsViewModel
import app.base.Result
import app.itemlist.CoreWallet
import app.network.AccountService
import app.dispatchers.AppDispatchers
import login.SignedTransactionInteractor
import app.ui.address.LoginUiState
import java.util.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
    analytics: AppsFlyerTracker,
    private val veldeliaService: AccountService,
    private val userAccount: UserAccount,
    private val signedTransactionInteractor: SignedTransactionInteractor,
    private val coreWallet: CoreWallet
) : AnalyticsViewModel(
    analytics,
    AppDispatchers()
) {
    val mutableUiState = MutableStateFlow(LoginUiState())

    /**
     * Shared in viewModelScope only while there are collectors, and seeded with the current value
     * so a new collector sees state at once.
     */
    val uiState: StateFlow<LoginUiState> = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        mutableUiState.value
    )

    fun setApiError(isVisible: Boolean) {
        mutableUiState.update {
            it.copy(isErrorVisible = isVisible)
        }
    }

    fun setLoading(isLoading: Boolean) {
        mutableUiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun attemptLogin() {
        viewModelScope.launch {
            // Falls back to an empty id when no device id model is stored.
            val deviceId = userAccount.accountStore.getDeviceIdModel()?.deviceId ?: ""

            val loginBody = AccountLoginBody(
                accountId = coreWallet.getStellarAddress(),
                deviceId = deviceId
            )

            // The email and password are joined by a colon, the UTF-8 bytes are Base64-encoded,
            // and the result is prefixed with "Basic". For example, email a and password b give
            // "a:b", which becomes "Basic YTpi".
            val authHeader = "${mutableUiState.value.emailInput}:${mutableUiState.value.passwordInput}".let {
                Base64.getEncoder().encodeToString(it.toByteArray())
            }.let {
                "Basic $it"
            }

            // The wallet's token from its signed challenge; an empty string when there is none.
            val currentToken = signedTransactionInteractor.checkJwtTokenExpiryAndFetch() ?: ""

            // Success only logs here. HttpError and Failure both log and then show the API banner
            // through setApiError.
            when (val response = veldeliaService.associateAccount(currentToken, authHeader, loginBody)) {
                is Result.Success -> {
                    Timber.d("Login success!")
                }
                is Result.HttpError -> {
                    Timber.d("Login failed response[code: ${response.code}]")
                    setApiError(true)
                }
                is Result.Failure -> {
                    Timber.d("Login exception: ${response.exception.stackTraceToString()}")
                    setApiError(true)
                }
            }

            // Runs after every branch of the when, so the loading flag is cleared whatever the
            // response was.
            setLoading(false)
        }
    }
}
