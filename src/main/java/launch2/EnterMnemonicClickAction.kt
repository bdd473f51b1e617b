/*
 * A zero-argument click handler that runs the given callback, then navigates to the
 * wallet_enter_mnemonic route.
 */
package launch2

import androidx.navigation.NavController

internal class EnterMnemonicClickAction(
    val onEnterMnemonic: () -> Unit,
    val navController: NavController,
) : Function0<Unit> {

    override fun invoke() {
        onEnterMnemonic()
        navController.navigate("wallet_enter_mnemonic")
    }
}
