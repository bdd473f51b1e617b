package app.pelsarex

import androidx.navigation.NavHostController

/**
 * A lambda function used to navigate to the password screen when importing a wallet.
 *
 * @return - A lambda that navigates to the password screen when importing a wallet.
 */
fun NavigateToPasswordScreenAction(navController: NavHostController): () -> Unit = {
    navController.navigate("wallet_zip_password_screen")
}
