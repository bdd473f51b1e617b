/*
 * Pushes the "login" destination onto the nav controller's back stack.
 */
package app.solvatro.screens

class NavigateLoginAction(val navController: androidx.navigation.NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate("login")
    }
}
