package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.verifyemail.VerifyEmailContent
import app.verifyemail.VerifyEmailViewModel

@Composable
fun AccountScreenRoute(
    transferViewModel: VerifyEmailViewModel,
    navigator: NavController,
) {
        // RetryAction needs only the nav controller, while RefreshAction uses the view model to
        // resend the e-mail.
        VerifyEmailContent(
            transferViewModel.uiState.collectAsState().value,
            RefreshAction(transferViewModel), RetryAction(navigator)
        )
}
