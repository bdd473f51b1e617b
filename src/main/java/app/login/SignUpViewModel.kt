/*
 * Loads countries and their states from AccountService once, at construction, and only when the
 * LoginAndSignup status is enabled. It keeps the full lists in its own properties and exposes a
 * SignUpUIState flow for the screen. isSignUpValid checks a given state against the loaded lists,
 * so before a successful load no country is found and the state requirement never applies.
 */
package app.login

import app.analytics.AppsFlyerTracker
import app.api.model.Country
import app.api.model.CountryState
import app.base.AnalyticsViewModel
import app.itemlist.CoreWallet
import app.account.UserAccount
import app.network.AccountService
import app.ui.address.SignUpUIState
import app.dispatchers.DispatcherProvider
import app.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import androidx.lifecycle.viewModelScope
import app.account.AccountStatusChecker
import app.account.AccountStatusType
import app.base.Result

class SignUpViewModel(
    analytics: AppsFlyerTracker,
    internal val coreWallet: CoreWallet,
    internal val veldeliaService: AccountService,
    internal val userAccount: UserAccount,
    dispatcherProvider: DispatcherProvider
): AnalyticsViewModel(analytics, dispatcherProvider) {
    /**
     * Stays empty until fetchDictionary succeeds, and it is used to map a selected label to an
     * isoCode.
     */
    var countries = setOf<Country>()
        private set
    /**
     * Keyed by country isoCode; isSignUpValid reads it to decide whether a state must be chosen.
     */
    var countryStates = mapOf<String, Set<CountryState>>()
        private set

    val uiState =
        MutableStateFlow(SignUpUIState())

    /**
     * This re-shares uiState with WhileSubscribed, seeded with its value at construction time.
     */
    val uiStateFlow: StateFlow<SignUpUIState> =
        uiState.stateIn(
            viewModelScope + exceptionHandler(),
            SharingStarted.WhileSubscribed(),
            uiState.value
        )

    init {
        // The status check and the network call run on the IO dispatcher, so init never blocks the
        // main thread.
        viewModelScope.launch(dispatchers.io() + exceptionHandler()) {
            val isLoginAndSignupEnabled = AccountStatusChecker.isEnabled(AccountStatusType.LoginAndSignup)

            if (isLoginAndSignupEnabled) {
                fetchDictionary()
            }
        }
    }

    private suspend fun fetchDictionary() {
        // When no login token exists, the request is still sent with an empty token.
        val token = userAccount.getLoginToken() ?: ""
        val result = veldeliaService.getDictionaries(
            token = token,
            parameters = listOf("countries", "CountryStates")
        )

        // Both error branches only log, leaving countries empty and the UI state unchanged.
        when(result) {
            is Result.HttpError -> {
                Logger.debug("[info] error while getting dictionary.")
                Logger.debug("[info] error while getting dictionary: ${result.errorBody}")
            }
            is Result.Failure -> {
                Logger.debug("[info] exception occurred while fetching dictionary: ${result.exception}")
            }
            is Result.Success -> {
                val dictionary = result.data
                countries = dictionary.countries
                countryStates = dictionary.countryStates

                // Only countries are pushed to the UI, and countryStates stays in the view model.
                uiState.update { it.copy(countries = dictionary.countries) }
            }
        }
    }

    fun isSignUpValid(uiState: SignUpUIState): Boolean {
        // This checks the uiState passed in, not the field. For example, a label with no match
        // gives the key "", the lookup returns null and no state is required. A country whose set
        // of states is non-empty instead needs a non-empty selectedState.
        val countryIsoCode = countries.find { it.label == uiState.selectedCountry }?.isoCode ?: ""
        val provincesOrStates = countryStates[countryIsoCode]
        return uiState.emailInput.isNotEmpty()
                && uiState.emailErrorResId == null
                && uiState.passwordInput.isNotEmpty()
                && uiState.passwordErrorResId == null
                && uiState.selectedCountry.isNotEmpty()
                && (provincesOrStates.isNullOrEmpty() || uiState.selectedState.isNotEmpty())
    }
}
