package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.login.SignUpScreen
import app.login.SignUpViewModel

@Composable
fun SignUpRoute(
    signUpViewModel: SignUpViewModel,
    navigator: NavController,
) {
        // Arguments are positional: five profile actions, then NavigateLoginAction, then
        // SignUpNextAction. Reordering them swaps which callback each button gets.
        SignUpScreen(
            signUpViewModel.uiStateFlow.collectAsState().value,
            EmailUpdater(signUpViewModel), PasswordValidationAction(signUpViewModel), SelectedStateUpdate(signUpViewModel),
            CountrySelectionUpdate(signUpViewModel), OptInUpdater(signUpViewModel), NavigateLoginAction(navigator),
            SignUpNextAction(signUpViewModel, navigator)
        )
}
