package app.solvatro.screens

import java.util.regex.Pattern

class RegisterFormRoute(
    val viewModel: app.login.RegisterViewModel,
    val navController: w4.j_2,
) : yi.k_2<ki.n_2>(4), xi.r_2<i0.s_2, w4.g_2, a1.g_2, Int, ki.n_2> {

    override fun i0(scope: i0.s_2, entry: w4.g_2, composer: a1.g_2, changed: Int): ki.n_2 {
        val state = androidx.activity.l_2.n(viewModel.uiState, null, composer, 8, 1).getValue() as app.ui.address.RegisterFormUiState
        val registerViewModel = viewModel
        // The form is valid only with a well-formed e-mail and a strong password.
        var isInputValid = false
        if (registerViewModel.uiState.getValue().email.length > 0) {
            val email = registerViewModel.uiState.getValue().email
            // Requires at least one character before and after an '@'.
            if (Pattern.compile("^(.+)@(.+)$").matcher(email).matches()) {
                val currentEmail = registerViewModel.uiState.getValue().email
                if (!Pattern.compile("^(.+)@$").matcher(currentEmail).matches() && registerViewModel.uiState.getValue().email.contains("@") && registerViewModel.uiState.getValue().password.length > 0 && registerViewModel.uiState.getValue().password.length >= 8) {
                    val password = registerViewModel.uiState.getValue().password
                    // The password needs 8 or more characters, using only letters, digits and
                    // @$!%*#?&. It must have at least one lowercase letter, one uppercase letter,
                    // one digit and one symbol. "Abcdef1!" passes; "abcdef12" fails.
                    if (Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*#?&])[A-Za-z\\d@$!%*#?&]{8,}$").matcher(password).matches()) {
                        isInputValid = true
                    }
                }
            }
        }
        val mutableState = registerViewModel.mutableUiState
        var current: Any?
        var previous: app.ui.address.RegisterFormUiState
        // Loops until mutableState.e accepts the copy built from the value just read. isFormValid
        // also needs both error fields to be null.
        do {
            current = mutableState.getValue()
            previous = current as app.ui.address.RegisterFormUiState
        } while (!mutableState.e(
                current,
                previous.copy(isFormValid = previous.emailError == null && previous.passwordError == null && isInputValid)
            )
        )
        app.login.RegisterFormScreen(
            state, RegisterEmailChange(viewModel), RegisterPasswordChange(viewModel), RegisterNavigateAction(navController),
            RegisterSubmit(viewModel), RegisterNavigateBackAction(navController), composer, 8
        )
        return ki.n_2.a
    }
}
