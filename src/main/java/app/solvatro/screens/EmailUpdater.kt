/*
 * Validates a sign-up email, stores it with its error, and recomputes whether the next button is
 * enabled from that new state.
 */
package app.solvatro.screens

import kotlinx.coroutines.flow.update
import oc.emailValidationError
import app.login.SignUpViewModel

class EmailUpdater(
    private val stateHolder: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(newEmail: String) {
        validateEmail(newEmail = newEmail)
    }

    private fun validateEmail(newEmail: String) {
        val errorRes = newEmail.emailValidationError()
        // The state is built first so isSignUpValid judges the new email and error, not the
        // previous ones.
        val nextState = stateHolder.uiState.value.copy(
            emailInput = newEmail,
            emailErrorResId = errorRes,
        )
        stateHolder.uiState.update {
            nextState.copy(isNextButtonEnabled = stateHolder.isSignUpValid(nextState))
        }
    }
}
