package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class TetherScreenContent(
    val homeState: app.wallet.WalletState.CryptoWallet,
    val coinViewModel: portfolio.CryptoWalletViewModel,
    val transactVM: app.transact.TransactViewModel,
    val navController: NavController,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
) : @Composable (androidx.compose.ui.Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: androidx.compose.ui.Modifier) {
            // The currency is fixed to USDT. EthereumScreenContent differs only in passing ETH to
            // the same CryptoWalletScreen call.
            val currency = wallet.CryptoCurrency.USDT
            app.wallet.ui.CryptoWalletScreen(homeState, coinViewModel, transactVM, navController, onPrimaryClick, onSecondaryClick, currency)
    }
}
