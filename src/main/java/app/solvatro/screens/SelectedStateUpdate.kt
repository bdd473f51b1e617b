package app.solvatro.screens

import app.login.SignUpViewModel
import kotlinx.coroutines.flow.update

/**
 * State selection callback.
 */
class SelectedStateUpdate(
    private val signUpViewModel: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(selectedState: String) {
        // Validity is computed on the state with the new selection.
        signUpViewModel.uiState.update {
            it.copy(
                selectedState = selectedState,
            ).let { next -> next.copy(isNextButtonEnabled = signUpViewModel.isSignUpValid(next)) }
        }
    }
}
