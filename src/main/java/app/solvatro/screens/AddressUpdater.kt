/*
 * Validates a typed residential address and stores it, together with its error string resource, in
 * the address view model's UI state in one update.
 */
package app.solvatro.screens

import com.veldelia.R
import kotlinx.coroutines.flow.update
import app.addressdetails.AddressDetailsViewModel
import java.util.regex.Pattern

class AddressUpdater(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(newAddress: String) {
        // An empty address gets empty_address; otherwise matches() needs the whole string to be
        // digits, whitespace, then one word or two words joined by one space, so "12 Main Street"
        // passes and "Main Street" gets invalid_address.
        val residentialAddressError = if (newAddress.isEmpty()) {
            R.string.empty_address
        } else if (!Pattern.compile("\\d+\\s+([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)")
                .matcher(newAddress)
                .matches()
        ) {
            R.string.invalid_address
        } else {
            null
        }
        // The text is stored even when invalid, so the field keeps what was typed.
        viewModel.uiState.update {
            it.copy(
                residentialAddress = newAddress,
                residentialAddressError = residentialAddressError
            )
        }
    }
}
