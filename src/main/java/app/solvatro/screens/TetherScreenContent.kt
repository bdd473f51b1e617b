package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class TetherScreenContent(
    val homeState: app.wallet.WalletState.CryptoWallet,
    val coinViewModel: portfolio.CoinViewModel,
    val sessionManager: app.transact.SessionManager,
    val navController: NavController,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
) : @Composable (androidx.compose.ui.Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: androidx.compose.ui.Modifier) {
            // The currency is fixed to USDT. EthereumScreenContent differs only in passing ETH to
            // the same CryptoWalletScreen call.
            val currency = wallet.CryptoCurrency.USDT
            app.wallet.ui.CryptoWalletScreen(homeState, coinViewModel, sessionManager, navController, onPrimaryClick, onSecondaryClick, currency)
    }
}
