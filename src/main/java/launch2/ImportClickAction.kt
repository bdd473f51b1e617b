/*
 * A click handler that runs the given callback first, then navigates to the wallet_import route.
 */
package launch2

import androidx.navigation.NavController

internal class ImportClickAction(
    val onImport: () -> Unit,
    val navController: NavController,
) : Function0<Unit> {

    override fun invoke() {
        onImport()
        navController.navigate("wallet_import")
    }
}
