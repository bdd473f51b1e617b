/*
 * Stores the typed city in the address view model's UI state without validating it or changing
 * cityError.
 */
package app.solvatro.screens

import kotlinx.coroutines.flow.update
import app.addressdetails.AddressDetailsViewModel

class CityUpdater(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(newCity: String) {
        viewModel.uiState.update {
            it.copy(city = newCity)
        }
    }
}
