package app.solvatro.screens

import app.login.SignUpViewModel
import kotlinx.coroutines.flow.update

/**
 * Terms checkbox callback.
 */
class SetFlagAction(
    private val signupState: SignUpViewModel
) : (Boolean) -> Unit {
    override fun invoke(i: Boolean) {
        // Only the terms flag changes; the stored isValid flag is left as it was.
        signupState.uiState.update {
            it.copy(
                isTermsAccepted = i
            )
        }
    }
}
