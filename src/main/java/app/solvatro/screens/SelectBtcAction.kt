/*
 * Retry callback that switches the wallet view model to BTC, then asks the transact view model to
 * refresh.
 */
package app.solvatro.screens

import portfolio.CryptoWalletViewModel
import app.transact.TransactViewModel
import wallet.Coin

/**
 * Selects BTC and refreshes the balances.
 */
class SelectBtcAction(
    private val walletViewModel: CryptoWalletViewModel,
    private val balanceStore: TransactViewModel
) : () -> Unit {
    override fun invoke() {
        walletViewModel.selectCoin(Coin.BTC)
        balanceStore.refresh()
    }
}
