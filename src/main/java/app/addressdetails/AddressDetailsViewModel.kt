/*
 * Loads the country and state lists for the address form once, at creation, and submits the form
 * with the personal details to create the account. The init block asks the account service for
 * both dictionaries on the IO dispatcher, but only while the LoginAndSignup flag is on. On success
 * it keeps both lists and copies the countries into uiState, which uiStateFlow shares while it has
 * subscribers. createAccount reads the form from uiState, maps the chosen country label to its ISO
 * code through countries, and sends the details with the JWT. Service errors are only logged.
 */
package app.addressdetails

import androidx.lifecycle.viewModelScope
import app.account.AccountStatusChecker
import app.account.AccountStatusType
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.api.model.Country
import app.api.model.CountryState
import app.base.AnalyticsViewModel
import app.base.Result
import app.home.personalinfo.PersonalInformationUiState
import app.logging.Logger
import app.network.AccountService
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/** Holds the address form; the countries and each country's states come from the account server's dictionaries. */
class AddressDetailsViewModel(
    analytics: AppsFlyerTracker,
    private val userAccount: UserAccount,
    private val veldeliaService: AccountService,
    dispatcherProvider: DispatcherProvider,
) : AnalyticsViewModel(analytics, dispatcherProvider) {
    /**
     * Stays empty until the dictionary call succeeds, and createAccount then sends the raw country
     * label.
     */
    var countries = setOf<Country>()
        private set
    var countryStates = mapOf<String, Set<CountryState>>()
        private set

    val uiState = MutableStateFlow(AddressDetailsUiState())
    /**
     * Collects uiState only while uiStateFlow has subscribers, and starts from the current value.
     */
    val uiStateFlow: StateFlow<AddressDetailsUiState> =
        uiState.stateIn(viewModelScope + exceptionHandler(), SharingStarted.WhileSubscribed(), uiState.value)

    init {
        viewModelScope.launch(dispatchers.io() + exceptionHandler()) {
            if (AccountStatusChecker.isEnabled(AccountStatusType.LoginAndSignup)) {
                // A missing login token is sent as an empty string, and the call is still made.
                when (val result = veldeliaService.getDictionaries(userAccount.getLoginToken() ?: "", listOf("countries", "CountryStates"))) {
                    is Result.Success -> {
                        countries = result.data.countries
                        countryStates = result.data.countryStates
                        uiState.update { it.copy(countries = result.data.countries) }
                    }
                    is Result.HttpError -> Logger.debug("[info] error while getting dictionary: ${result.errorBody}")
                    is Result.Failure -> Logger.debug("[info] exception while getting dictionary: ${result.exception}")
                }
            }
        }
    }

    /**
     * "Create account": sends the personal details and this address with the wallet's token from its signed
     * challenge; on success the account is verified and onDone runs.
     */
    fun createAccount(personal: PersonalInformationUiState, onDone: () -> Unit) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch(dispatchers.io() + exceptionHandler()) {
            val form = uiState.value
            // For country, a label that matches a loaded Country is sent as its isoCode. For
            // example, when countries is empty, the label itself is sent.
            val details = mapOf(
                "firstName" to personal.firstName, "middleName" to personal.middleName, "lastName" to personal.lastName,
                "dob" to personal.dob, "gender" to personal.selectedGender, "occupation" to personal.occupation,
                "address" to form.residentialAddress, "city" to form.city, "state" to form.provinceOrState,
                "postalCode" to form.postalCode, "country" to (countries.firstOrNull { it.label == form.country }?.isoCode ?: form.country),
                "phoneNumber" to form.phoneNumber,
            )
            val result = veldeliaService.submitUserDetails("Bearer ${userAccount.getJwtToken()}", details)
            // Loading is cleared before the result is checked, so it is cleared both before onDone
            // runs and when the request is rejected.
            uiState.update { it.copy(isLoading = false) }
            // onDone runs on the main dispatcher. Any other result is only logged, with the error
            // body when it is an HTTP error.
            if (result is Result.Success) withContext(dispatchers.main()) { onDone() }
            else Logger.debug("[info] account details not accepted: ${(result as? Result.HttpError)?.errorBody}")
        }
    }
}
