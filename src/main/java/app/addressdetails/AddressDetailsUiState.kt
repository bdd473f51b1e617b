/*
 * Holds everything the address form draws as an immutable snapshot whose defaults are empty
 * fields, no errors, a disabled button and no country or state options.
 */
package app.addressdetails

import app.api.model.Country
import app.api.model.CountryState

/**
 * Error fields are string resource ids, with null meaning no error. Countries and states are Sets,
 * so duplicates collapse and the dropdowns list them in the set's iteration order.
 */
data class AddressDetailsUiState(
    val country: String = "",
    val residentialAddress: String = "",
    val city: String = "",
    val provinceOrState: String = "",
    val postalCode: String = "",
    val phoneNumber: String = "",
    val residentialAddressError: Int? = null,
    val cityError: Int? = null,
    val postalCodeError: Int? = null,
    val phoneNumberError: Int? = null,
    val isNextButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val countries: Set<Country> = emptySet(),
    val provincesOrStates: Set<CountryState> = emptySet()
)
