/*
 * Validates a typed city name and writes it, with any error resource, into the address view
 * model's UI state.
 */
package app.solvatro.screens

import app.addressdetails.AddressDetailsViewModel
import com.veldelia.R
import kotlinx.coroutines.flow.update

// Validator for city field input
class CityValidator(
    private val cityState: AddressDetailsViewModel
) : Function1<String, Unit> {
    override fun invoke(cityName: String) {
        val cityError: Int? = when {
            cityName.isEmpty() -> R.string.empty_city
            // Allows letters, apostrophes and hyphens, each optionally followed by one whitespace;
            // "St. Louis" fails on its dot.
            !cityName.matches(Regex("^([A-Za-z'-]([\\s]?))+\$")) -> R.string.invalid_city
            else -> null
        }
        cityState.uiState.update {
            it.copy(city = cityName, cityError = cityError)
        }
    }
}
