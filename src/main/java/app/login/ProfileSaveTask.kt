/*
 * Drives one sign-up attempt for SignUpViewModel, writing the outcome back into its uiState.
 */
package app.login

import api.model.CreateAccountBody
import app.base.Result
import app.logging.Logger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import login.SignedTransactionInteractor

// Creates the account from the sign-up form, authorised by the wallet's signed access challenge; on success moves on.
class ProfileSaveTask(private val viewModel: SignUpViewModel, private val onSuccess: () -> Unit) {
    suspend operator fun invoke() {
        val signed = SignedTransactionInteractor(viewModel.coreWallet, viewModel.veldeliaService, viewModel.userAccount).getSignedTransaction()
        val state = viewModel.uiState.value
        // A null signature skips the request, leaving result null, which the next lines treat as
        // failure.
        val result = signed?.let { viewModel.veldeliaService.createAccount(it, CreateAccountBody(state.emailInput, state.passwordInput)) }
        // Loading ends on every path; the error shows unless the call returned Result.Success.
        viewModel.uiState.update { it.copy(isLoading = false, isErrorVisible = result !is Result.Success) }
        // onSuccess is switched to the main dispatcher; a failure is logged, with an error body
        // only for Result.HttpError.
        if (result is Result.Success) withContext(viewModel.dispatchers.main()) { onSuccess() }
        else Logger.debug("[info] account creation failed: ${(result as? Result.HttpError)?.errorBody}")
    }
}
