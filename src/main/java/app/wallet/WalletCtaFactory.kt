/*
 * Chooses the transaction actions offered for a coin: send comes first with the given flag, then
 * receive, and sell and buy follow for any coin other than BTC and ETH, including a null coin.
 */
package app.wallet

import app.wallet.TransactionAction.BuyAction
import app.wallet.TransactionAction.ReceiveAction
import app.wallet.TransactionAction.SellAction
import app.wallet.TransactionAction.SendAction
import wallet.Coin

object WalletCtaFactory {

	// The coin views' name for createCtas: the flag enables send.
	fun createCoinCtas(isZeroBalance: Boolean = true, coin: Coin? = null) = createCtas(isZeroBalance, coin)

	fun createCtas(
		hasMoneyTag: Boolean = true,
		coin: Coin? = null,
	): List<TransactionAction> {
		return when (coin) {
			Coin.BTC, Coin.ETH -> listOf(
				SendAction(hasMoneyTag),
				ReceiveAction,
			)

			else               -> listOf(
				SendAction(hasMoneyTag),
				ReceiveAction,
				SellAction,
				BuyAction,
			)
		}
	}
}
