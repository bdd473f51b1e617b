package app.solvatro.screens

import app.login.SignUpViewModel
import com.veldelia.R
import kotlinx.coroutines.flow.update

// At least 8 characters with a lower case letter, an upper case letter, a digit and a special character
private val PASSWORD_REGEX =
    Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@\$!%*#?&])[A-Za-z\\d@\$!%*#?&]{8,}\$")

/**
 * Password input callback: stores the password, its format error and the form validity.
 */
class PasswordValidationAction(
    private val signUpViewModel: SignUpViewModel
) : (String) -> Unit {
    // An empty or too-short string fails and gets the format error.
    override fun invoke(it: String) {
        val passwordError = when { // Validate password length and format
            // The regex also needs at least 8 characters, all from letters, digits and the listed
            // specials, so any other character fails.
            it.length in 8..Int.MAX_VALUE && PASSWORD_REGEX.matches(it) -> null // Valid password
            else -> R.string.signup_password_format_error // Invalid password
        }
        val newState = signUpViewModel.uiState.value.copy(
            passwordInput = it,
            passwordErrorResId = passwordError
        )
        // Validity is computed from the state already holding the new password and error, so the
        // flag agrees with them.
        signUpViewModel.uiState.update {
            newState.copy(isNextButtonEnabled = signUpViewModel.isSignUpValid(newState))
        }
    }
}
