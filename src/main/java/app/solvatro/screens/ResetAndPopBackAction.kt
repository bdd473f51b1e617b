package app.solvatro.screens

import androidx.navigation.NavController
import app.transact.TransactViewModel

class ResetAndPopBackAction(
    val transactVM: TransactViewModel,
    val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        // reset runs before popBackStack, so the send flow is cleared before navigation happens.
        transactVM.reset()
        navController.popBackStack()
    }
}
