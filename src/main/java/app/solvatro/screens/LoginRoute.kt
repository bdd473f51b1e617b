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
            val email = loginViewModel.uiState.value.emailInput
            // Requires at least one character before and after an '@'.
            if (Pattern.compile("^(.+)@(.+)$").matcher(email).matches()) {
                val currentEmail = loginViewModel.uiState.value.emailInput
                if (!Pattern.compile("^(.+)@$").matcher(currentEmail).matches() && loginViewModel.uiState.value.emailInput.contains("@") && loginViewModel.uiState.value.passwordInput.length > 0 && loginViewModel.uiState.value.passwordInput.length >= 8) {
                    val password = loginViewModel.uiState.value.passwordInput
                    // The password needs 8 or more characters, using only letters, digits and
                    // @$!%*#?&. It must have at least one lowercase letter, one uppercase letter,
                    // one digit and one symbol. "Abcdef1!" passes; "abcdef12" fails.
                    if (Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*#?&])[A-Za-z\\d@$!%*#?&]{8,}$").matcher(password).matches()) {
                        isInputValid = true
                    }
                }
            }
        }
        val mutableState = loginViewModel.mutableUiState
        // isLoginButtonEnabled also needs both error fields to be null.
        mutableState.update { previous ->
                previous.copy(isLoginButtonEnabled = previous.emailError == null && previous.passwordError == null && isInputValid)
        }
        LoginScreen(
            state, LoginEmailUpdater(loginViewModel), PasswordUpdater(loginViewModel), LoginBackAction(navigator),
            SubmitAction(loginViewModel), SignUpAction(navigator)
        )
}
