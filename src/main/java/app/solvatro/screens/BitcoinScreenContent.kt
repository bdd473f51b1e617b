package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import portfolio.CryptoWalletViewModel
import app.wallet.ui.CryptoWalletScreen
import app.transact.TransactViewModel
import wallet.Coin
import app.wallet.WalletState.CryptoWallet

/**
 * Content slot showing the wallet screen for BTC.
 */
class BitcoinScreenContent(
    private val actions: CryptoWallet,
    private val viewModel: CryptoWalletViewModel,
    private val balanceStore: TransactViewModel,
    private val config: NavHostController,
    private val onDismissAccountStatusBlockedOrLockedPopup: () -> Unit,
    private val onCustomerServiceAccountStatusBlockedOrLockedPopup: () -> Unit,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(it: Modifier) {
        // Always passes Coin.BTC as the coin; the wallet, view models, nav controller and
        // login and signup callbacks go through unchanged.
        CryptoWalletScreen(
            walletUiState = actions,
            cryptoWalletVM = viewModel,
            transactVM = balanceStore,
            navController = config,
            onDismissAccountStatusBlockedOrLockedPopup = onDismissAccountStatusBlockedOrLockedPopup,
            onCustomerServiceAccountStatusBlockedOrLockedPopup = onCustomerServiceAccountStatusBlockedOrLockedPopup,
            coin = Coin.BTC
        )
    }
}
