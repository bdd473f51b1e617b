/*
 * Handles a country picked by its label. It looks up the country's ISO code, loads that country's
 * states into the sign-up UI state, clears the chosen state and recomputes whether Next is
 * enabled.
 */
package app.solvatro.screens

import app.login.SignUpViewModel
import kotlinx.coroutines.flow.update

/**
 * Country selection callback: sets the country, its states and clears the selected state.
 */
class CountrySelectionUpdate(
    private val signUpViewModel: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        signUpViewModel.apply {
            // A label with no match yields an empty code, so the lookup below gives an empty state
            // set.
            val countryCode = countries.find { country -> country.label == it }?.isoCode.orEmpty()
            val newStates = countryStates[countryCode] ?: emptySet()

            val newState = uiState.value.copy(
                selectedCountry = it,
                provincesOrStates = newStates,
                selectedState = ""
            )

            uiState.update {
                newState.copy(isNextButtonEnabled = isSignUpValid(newState))
            }
        }
    }
}
