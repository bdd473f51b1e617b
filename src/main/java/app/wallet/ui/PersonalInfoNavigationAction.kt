package app.wallet.ui

import androidx.navigation.NavController

/**
 * Callback that navigates the given controller to the personal-information route.
 */
class PersonalInfoNavigationAction(val navController: NavController) : () -> Unit {
	override fun invoke() = navController.navigate("personal-information")
}
