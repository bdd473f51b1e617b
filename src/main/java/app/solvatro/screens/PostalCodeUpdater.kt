/*
 * Validates a typed postal code and stores it with its error string resource in the address view
 * model's UI state.
 */
package app.solvatro.screens

import com.veldelia.R
import kotlinx.coroutines.flow.update
import app.addressdetails.AddressDetailsViewModel
import java.util.regex.Pattern

class PostalCodeUpdater(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(newPostalCode: String) {
        // Non-empty codes must be 3 to 10 ASCII letters, digits, slashes, whitespace or hyphens,
        // so "SW1A 1AA" passes while "12" and "1234#" get invalid_postal_code.
        val postalCodeError = if (newPostalCode.isEmpty()) {
            R.string.empty_postal_code
        } else if (!Pattern.compile("^[A-Za-z0-9/\\s-]{3,10}\$")
                .matcher(newPostalCode)
                .matches()
        ) {
            R.string.invalid_postal_code
        } else {
            null
        }
        viewModel.uiState.update {
            it.copy(
                postalCode = newPostalCode,
                postalCodeError = postalCodeError
            )
        }
    }
}
