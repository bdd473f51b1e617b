package app.solvatro.screens

import android.content.Context
import androidx.navigation.NavController
import app.transact.TransactViewModel
import app.ui.address.ConfirmationUiState

// Runs the biometric check, or resets the flow and pops back to the dashboard
class NavigateToDashboardAction(
    private val settings: ConfirmationUiState,
    private val viewModel: TransactViewModel,
    private val context: Context,
    private val navigator: NavController
) : Function0<Unit> {

    override fun invoke() {
        // With card confirmation, only the biometric check runs and nothing navigates here.
        if (settings.isConfirmCard) {
            viewModel.checkBiometricState(context)
        } else {
            viewModel.reset()
            // Resets before leaving. inclusive = false keeps the dashboard itself on the stack.
            navigator.popBackStack("root-dashboard", false)
        }
    }
}
