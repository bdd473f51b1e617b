package app.solvatro.screens

import androidx.navigation.NavController
import app.transact.TransactViewModel

class LogoutAction(
    val sessionManager: TransactViewModel,
    val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        // reset runs before popBackStack, so the send flow is cleared before navigation happens.
        sessionManager.reset()
        navController.popBackStack()
    }
}
