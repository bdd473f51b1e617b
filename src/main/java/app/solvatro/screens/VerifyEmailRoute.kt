package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.verifyemail.VerifyEmailContent
import app.verifyemail.VerifyEmailViewModel

@Composable
fun VerifyEmailRoute(
    verifyEmailViewModel: VerifyEmailViewModel,
    navigator: NavController,
) {
        // VerifyEmailDoneAction needs only the nav controller, while RefreshAction uses the view model to
        // resend the e-mail.
        VerifyEmailContent(
            verifyEmailViewModel.uiState.collectAsState().value,
            RefreshAction(verifyEmailViewModel), VerifyEmailDoneAction(navigator)
        )
}
