/*
 * Checks the login form's e-mail and password on each composition and writes the result into the
 * view model's login-button flag. It then draws LoginScreen with the collected state and with
 * callback objects bound to the view model or the navigator.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.login.LoginScreen
import app.login.LoginViewModel
import kotlinx.coroutines.flow.update
import java.util.regex.Pattern

@Composable
fun LoginRoute(
    loginViewModel: LoginViewModel,
    navigator: NavController,
) {
        val state = loginViewModel.uiState.collectAsState().value
        // The form is valid only with a well-formed e-mail and a strong password.
        var isInputValid = false
        if (loginViewModel.uiState.value.emailInput.length > 0) {
            // The e-mail needs at least one character on each side of an @.
            if (Pattern.compile("^(.+)@(.+)$").matcher(loginViewModel.uiState.value.emailInput).matches()) {
                if (!Pattern.compile("^(.+)@$").matcher(loginViewModel.uiState.value.emailInput).matches() && loginViewModel.uiState.value.emailInput.contains("@") && loginViewModel.uiState.value.passwordInput.length > 0 && loginViewModel.uiState.value.passwordInput.length >= 8) {
                    // The password needs a lowercase letter, an uppercase letter, a digit and one
                    // of @$!%*#?&, and may contain only those characters. For example, "Abcdef1!"
                    // passes and "abcdef1!" fails because it has no uppercase letter.
                    if (Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*#?&])[A-Za-z\\d@$!%*#?&]{8,}$").matcher(loginViewModel.uiState.value.passwordInput).matches()) {
                        isInputValid = true
                    }
                }
            }
        }
        // isLoginButtonEnabled also needs both error fields to be null.
        loginViewModel.mutableUiState.update { previous ->
                previous.copy(isLoginButtonEnabled = previous.emailError == null && previous.passwordError == null && isInputValid)
        }
        LoginScreen(
            state, LoginEmailUpdater(loginViewModel), PasswordUpdater(loginViewModel), LoginBackAction(navigator),
            SubmitAction(loginViewModel), SignUpAction(navigator)
        )
}
