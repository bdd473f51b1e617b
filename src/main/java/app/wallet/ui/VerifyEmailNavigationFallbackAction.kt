package app.wallet.ui

import androidx.navigation.NavController

/**
 * Callback that navigates the given controller to the verify-email route.
 */
class VerifyEmailNavigationFallbackAction(val navController: NavController) : () -> Unit {
	override fun invoke() = navController.navigate("verify-email")
}
