/*
 * Stores the typed login email together with the error emailValidationError gives for it, in one
 * update of the login state.
 */
package app.solvatro.screens

import kotlinx.coroutines.flow.update
import oc.emailValidationError
import app.login.LoginViewModel

class LoginEmailUpdater(
    private val stateHolder: LoginViewModel,
) : (
        String
) -> Unit {
    override fun invoke(newEmail: String) {
        val errorRes = newEmail.emailValidationError()

        stateHolder.mutableUiState.update { currentState ->
            currentState.copy(
                emailInput = newEmail,
                emailError = errorRes,
            )
        }
    }
}
