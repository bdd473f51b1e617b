/*
 * Validates a typed phone number and stores it with its error string resource in the address view
 * model's UI state.
 */
package app.solvatro.screens

import com.veldelia.R
import kotlinx.coroutines.flow.update
import app.addressdetails.AddressDetailsViewModel
import java.util.regex.Pattern

class PhoneUpdater(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(newPhoneNumber: String) {
        // Empty input gets empty_phone_number; otherwise matches() needs the whole string to be 4
        // to 18 ASCII digits, so "0123" passes while "123", "+4412345" and "0123 456" get
        // invalid_phone_number.
        val phoneNumberError = if (newPhoneNumber.isEmpty()) {
            R.string.empty_phone_number
        } else if (!Pattern.compile("[0-9]{4,18}\$")
                .matcher(newPhoneNumber)
                .matches()
        ) {
            R.string.invalid_phone_number
        } else {
            null
        }
        viewModel.uiState.update {
            it.copy(
                phoneNumber = newPhoneNumber,
                phoneNumberError = phoneNumberError
            )
        }
    }
}
