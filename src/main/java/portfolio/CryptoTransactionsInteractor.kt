/*
 * Reports whether pending transactions exist for a coin, and maps fetched transactions into
 * date-grouped rows through the shared account.
 */
package portfolio

import app.account.UserAccount
import coroutines.DispatcherProvider
import wallet.Coin

class CryptoTransactionsInteractor(
    val userAccount: UserAccount,
    val dispatcherProvider: DispatcherProvider
) {

    fun hasPendingTransactions(selectedCoin: Coin): Boolean {
        var result = false
        when (selectedCoin) {
            // For ETH, USDT and USDC, every coin's pending list is checked, stopping at the first
            // non-empty one; other coins check only their own list.
            Coin.ETH, Coin.USDT, Coin.USDC -> {
                for (coin in Coin.values()) {
                    val pendingTransactions = userAccount.getPendingTransactions(coin.ticker)
                    if (pendingTransactions.isNotEmpty()) {
                        result = true
                        break
                    }
                }
            }
            else -> {
                val pendingTransactions =
                    userAccount.getPendingTransactions(selectedCoin.ticker)
                if (pendingTransactions.isNotEmpty()) {
                    result = true
                }
            }
        }

        return result
    }

    fun mapTransactions(coin: Coin, list: List<wallet.TransactionData>) = loadCryptoTransactions(this, list, coin)
}
