package app.pelsarex

import androidx.navigation.NavHostController
import app.createwallet.CreateWalletViewModel

class LaunchStepsAction(
    private val createWalletViewModel: CreateWalletViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Selection is cleared before popping. If the route is not on the back stack, nothing is
        // popped.
        createWalletViewModel.deselectAll()
        // Returns to the launch steps screen, keeping it on the back stack.
        navController.popBackStack("launch/{steps}/{currentStep}", false)
    }
}
