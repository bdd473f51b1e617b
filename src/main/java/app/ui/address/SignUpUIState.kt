/*
 * Holds sign-up form state: typed email and passwords, country and state options with selected
 * names, per-field error ids, and opt-in, next-button and loading flags.
 */
package app.ui.address

import app.api.model.Country
import app.api.model.CountryState

/**
 * Error ids are nullable and null by default; countries and states are Sets, so equal entries
 * collapse into one.
 */
data class SignUpUIState(
    val emailInput: String = "",
    val passwordInput: String = "",
    val confirmPasswordInput: String = "",
    val countries: Set<Country> = emptySet(),
    val selectedCountry: String = "",
    val provincesOrStates: Set<CountryState> = emptySet(),
    val selectedState: String = "",
    val emailErrorResId: Int? = null,
    val passwordErrorResId: Int? = null,
    val confirmPasswordErrorResId: Int? = null,
    val isErrorVisible: Boolean = false,
    val isUserOptIn: Boolean = false,
    val isNextButtonEnabled: Boolean = false,
    val isLoading: Boolean = false
)
