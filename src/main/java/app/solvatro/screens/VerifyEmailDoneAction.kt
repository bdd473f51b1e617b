package app.solvatro.screens

class RetryAction(val navController: androidx.navigation.NavController) : () -> Unit {

    override fun invoke() {
        // Holds only the nav controller, so a retry changes no view model state.
        navController.popBackStack("root-dashboard", false)
    }
}
