/*
 * Pushes the "verify-email" destination onto the back stack when invoked.
 */
package app.solvatro.screens

class NavigateVerifyEmailAction(val navController: androidx.navigation.NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate("verify-email")
    }
}
