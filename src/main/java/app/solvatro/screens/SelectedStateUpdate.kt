package app.solvatro.screens

import app.login.SignUpViewModel
import kotlinx.coroutines.flow.update

/**
 * State selection callback.
 */
class SelectedStateUpdate(
    private val signupState: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(selectedState: String) {
        // Only the state field changes; the stored isValid flag is left as it was.
        signupState.uiState.update {
            it.copy(
                state = selectedState,
            )
        }
    }
}
