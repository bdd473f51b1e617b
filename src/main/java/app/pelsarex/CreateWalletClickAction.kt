/*
 * Handles the create-wallet click by logging the onboarding event to two analytics channels,
 * starting wallet creation on the IO dispatcher and opening the mnemonic screen.
 */
package app.pelsarex

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.createwallet.CreateWalletViewModel
import kotlinx.coroutines.launch

class CreateWalletClickAction(
    private val viewModel: CreateWalletViewModel,
    private val navigator: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.logEvent("ONBOARD_CREATE_WALLET", null)
        viewModel.logAppsFlyerEvent("ONBOARD_CREATE_WALLET")
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            viewModel.createWallet()
        }
        // Navigation runs straight after the launch and does not wait for createWallet to finish.
        navigator.navigate("create_mnemonic")
    }
}
