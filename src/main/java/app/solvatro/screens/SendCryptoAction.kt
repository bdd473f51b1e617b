/*
 * Navigates to the send-crypto route each time it is invoked.
 */
package app.solvatro.screens

import androidx.navigation.NavController

class SendCryptoAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("send-crypto")
    }
}
