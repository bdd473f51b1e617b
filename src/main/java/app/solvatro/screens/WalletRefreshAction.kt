/*
 * Refreshes all wallet data at once. Each of the four coin wallet view models refreshes its own
 * coin, the portfolio refresh runs as a coroutine, and the transaction view model refreshes last.
 */
package app.solvatro.screens

import wallet.Coin
import portfolio.CryptoWalletViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.home.PortfolioRefreshContinuation
import app.home.PortfolioViewModel
import app.transact.TransactViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WalletRefreshAction(
    val usdcCryptoWalletVM: CryptoWalletViewModel,
    val usdtCryptoWalletVM: CryptoWalletViewModel,
    val ethCryptoWalletVM: CryptoWalletViewModel,
    val btcCryptoWalletVM: CryptoWalletViewModel,
    val homeViewModel: PortfolioViewModel,
    val transactVM: TransactViewModel
) : () -> Unit {
    override fun invoke() {
        // Each view model is paired with one fixed coin, so swapping constructor arguments would
        // refresh a wallet with another wallet's coin.
        usdcCryptoWalletVM.refresh(Coin.USDC)
        usdtCryptoWalletVM.refresh(Coin.USDT)
        ethCryptoWalletVM.refresh(Coin.ETH)
        btcCryptoWalletVM.refresh(Coin.BTC)
        val viewModel = homeViewModel
        // The portfolio refresh is launched in the home view model's scope on the IO dispatcher,
        // and transactVM refreshes after that call returns.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            PortfolioRefreshContinuation(viewModel)()
        }
        transactVM.refresh()
    }
}
