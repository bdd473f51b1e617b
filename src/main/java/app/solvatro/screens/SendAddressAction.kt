/*
 * Returns to the send-address destination and keeps it on the stack; nothing pops if it is absent.
 */
package app.solvatro.screens

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

class SendAddressAction(val navController: NavController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navController.popBackStack("send-address", false)
    }
}
