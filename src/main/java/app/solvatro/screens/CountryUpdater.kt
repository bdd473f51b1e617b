package app.solvatro.screens

import app.addressdetails.AddressDetailsViewModel
import kotlinx.coroutines.flow.update

// Selects a country, clears the chosen province or state and loads the country's states
class CountryUpdater(
    private val countrySearch: AddressDetailsViewModel
) : Function1<String, Unit> {
    override fun invoke(selectedCountry: String) {
        // A label with no match falls back to an empty code.
        val isoCode = countrySearch.countries.find { it.label == selectedCountry }?.isoCode ?: ""
        // A code with no entry gives an empty set, so no states are offered.
        val states = countrySearch.countryStates[isoCode] ?: emptySet()
        countrySearch.uiState.update {
            // Clears the province or state so a choice from the previous country is not kept.
            it.copy(country = selectedCountry, provinceOrState = "", provincesOrStates = states)
        }
    }
}
