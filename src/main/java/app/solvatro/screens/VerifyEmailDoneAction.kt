package app.solvatro.screens

class VerifyEmailDoneAction(val navController: androidx.navigation.NavController) : () -> Unit {

    override fun invoke() {
        // Holds only the nav controller, so it changes no view model state.
        navController.popBackStack("root-dashboard", false)
    }
}
