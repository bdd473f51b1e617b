package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.login.SignUpScreen
import app.login.SignUpViewModel

@Composable
fun ProfileScreenRoute(
    viewModel: SignUpViewModel,
    navController: NavController,
) {
        // Arguments are positional: five profile actions, then NavigateLoginAction, then
        // ReloadAction2. Reordering them swaps which callback each button gets.
        SignUpScreen(
            viewModel.uiStateFlow.collectAsState().value,
            EmailUpdater(viewModel), PasswordValidationAction(viewModel), SelectedStateUpdate(viewModel),
            CurrencySelectionUpdate(viewModel), SetFlagAction(viewModel), NavigateLoginAction(navController),
            ReloadAction2(viewModel, navController)
        )
}
