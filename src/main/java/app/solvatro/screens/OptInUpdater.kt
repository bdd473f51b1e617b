package app.solvatro.screens

import app.login.SignUpViewModel
import kotlinx.coroutines.flow.update

/**
 * Terms checkbox callback.
 */
class OptInUpdater(
    private val signUpViewModel: SignUpViewModel
) : (Boolean) -> Unit {
    override fun invoke(i: Boolean) {
        // Only the opt-in flag changes; the form validity does not depend on it.
        signUpViewModel.uiState.update {
            it.copy(
                isUserOptIn = i
            )
        }
    }
}
