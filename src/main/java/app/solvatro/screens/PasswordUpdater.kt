/*
 * Checks a login password and stores it with its error string resource in the login view model's
 * state.
 */
package app.solvatro.screens

import com.veldelia.R
import kotlinx.coroutines.flow.update
import app.login.LoginViewModel

class PasswordUpdater(
    private val stateHolder: LoginViewModel,
) : (
        String
) -> Unit {

    override fun invoke(newPassword: String) {
        // Empty is tested first, so it gets empty_password rather than password_length; "abc"
        // gives password_length and the 8-character "abcdefgh" gives null.
        val errorRes = when {
            newPassword.isEmpty() -> R.string.empty_password
            newPassword.length < 8 -> R.string.password_length
            else -> null
        }
        stateHolder.mutableUiState.update { currentState ->
            currentState.copy(
                passwordInput = newPassword,
                passwordError = errorRes,
            )
        }
    }
}
