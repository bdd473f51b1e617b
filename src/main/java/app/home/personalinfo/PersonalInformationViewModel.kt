/*
 * Backs the personal-information form. On creation it loads occupation names into state in the
 * background, and it checks names against a letters-and-spaces rule. Writes go to mutableState,
 * and screens read uiState, which mirrors it.
 */
package app.home.personalinfo

import androidx.lifecycle.viewModelScope
import app.account.AccountStatusChecker
import app.account.AccountStatusType
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.DispatcherProvider
import app.base.Result
import app.logging.Logger
import app.network.AccountService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class PersonalInformationViewModel(
    analytics: AppsFlyerTracker,
    private val userAccount: UserAccount,
    private val veldeliaService: AccountService,
    dispatcherProvider: DispatcherProvider
) : AnalyticsViewModel(analytics, dispatcherProvider) {
    val mutableState = MutableStateFlow(PersonalInformationUiState())
    /**
     * Shares the state only while it is being collected, starting from the current value.
     */
    val uiState = mutableState.stateIn(
        scope = CoroutineScope(viewModelScope.coroutineContext + exceptionHandler()),
        started = SharingStarted.WhileSubscribed(),
        initialValue = mutableState.value
    )

    init {
        viewModelScope.launch(dispatchers.io() + exceptionHandler()) {
            // The fetch runs on the IO dispatcher and only when the LoginAndSignup status check
            // passes; otherwise occupations stays empty.
            if (AccountStatusChecker.isEnabled(AccountStatusType.LoginAndSignup)) {
                fetchDictionaryData()
            }
        }
    }


    private suspend fun fetchDictionaryData() {
        // Requests only the occupation dictionary, and a missing login token is sent as an empty
        // string.
        when (val result = veldeliaService.getDictionaries(userAccount.getLoginToken() ?: "", listOf("occupation"))) {
            is Result.Success -> {
                Logger.log("[info] Success")
                // Only the occupations list is replaced; the failure branches below just log and
                // leave the state unchanged.
                mutableState.update { state ->
                    state.copy(occupations = result.data.occupations.map {
                        it.name
                    })
                }
            }
            is Result.HttpError -> Logger.log("[info] error(${result.code}):  ${result.message}  body: ${result.errorBody}")
            else -> Logger.log("[info] exception")
        }
    }

    fun isNameValid(name: String): Boolean {
        // Accepts one or more ASCII letters or whitespace, so "Mary Ann" passes while an empty
        // string, "O'Neil" and accented names fail.
        val pattern: Pattern = Pattern.compile("^[A-Za-z\\s]+$")
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }
}
