package app.ui.address

/**
 * Inputs and flags are var, so in-place edits change equals; error ids change only through copy.
 * The error fields are Int values; null means no error line is shown.
 */
data class LoginUiState(
    var emailInput: String = "",
    var passwordInput: String = "",
    val emailError: Int? = null,
    val passwordError: Int? = null,
    var isErrorVisible: Boolean = false,
    var isLoginButtonEnabled: Boolean = false,
    var isLoading: Boolean = false
)
