package app.ui.address

/**
 * The error fields are Int values; null means no error line is shown.
 */
data class LoginUiState(
    val emailInput: String? = null,
    val passwordInput: String? = null,
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val isErrorVisible: Boolean = false,
    val isLoginButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
)
