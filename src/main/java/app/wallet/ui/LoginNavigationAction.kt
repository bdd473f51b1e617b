package app.wallet.ui

import androidx.navigation.NavController

/**
 * Callback that navigates the given controller to the login route.
 */
class LoginNavigationAction(val navController: NavController) : () -> Unit {
	override fun invoke() = navController.navigate("login")
}
