package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReloadAction2(
    val viewModel: app.login.SignUpViewModel,
    val navController: androidx.navigation.NavController,
) : () -> Unit {

    override fun invoke() {
        val profileViewModel = viewModel
        val navigateToVerifyEmail = NavigateVerifyEmailAction(navController)
        profileViewModel.uiState.update { it.copy(isLoading = true) }
        val dispatcher = profileViewModel.dispatchers.io()
        // ProfileSaveTask receives NavigateVerifyEmailAction, built from the same navController.
        profileViewModel.viewModelScope.launch(dispatcher) { app.login.ProfileSaveTask(profileViewModel, navigateToVerifyEmail)() }
    }
}
