/*
 * Puts the sign-up screen into its loading state, then saves the profile in the view model's scope
 * on the IO dispatcher, handing the save a step that navigates to e-mail verification.
 */
package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignUpNextAction(
    val viewModel: app.login.SignUpViewModel,
    val navController: androidx.navigation.NavController,
) : () -> Unit {

    override fun invoke() {
        val navigateToVerifyEmail = NavigateVerifyEmailAction(navController)
        // This is set before the launch, so the loading state shows at once.
        viewModel.uiState.update { it.copy(isLoading = true) }
        val dispatcher = viewModel.dispatchers.io()
        // ProfileSaveTask receives NavigateVerifyEmailAction, built from the same navController.
        viewModel.viewModelScope.launch(dispatcher) { app.login.ProfileSaveTask(viewModel, navigateToVerifyEmail)() }
    }
}
