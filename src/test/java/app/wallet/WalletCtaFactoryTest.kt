/*
 * Checks which call-to-action list WalletCtaFactory.createCtas builds for each coin, comparing
 * only the action classes in order. BTC and ETH yield send then receive, and with hasMoneyTag
 * false the send action comes back disabled. USDT adds sell and buy after those two.
 */
package app.wallet

import app.wallet.TransactionAction.BuyAction
import app.wallet.TransactionAction.ReceiveAction
import app.wallet.TransactionAction.SellAction
import app.wallet.TransactionAction.SendAction
import org.junit.Assert.assertEquals
import org.junit.Test
import wallet.Coin

class WalletCtaFactoryTest {
    @Test
    fun btcAndEthOfferOnlySendAndReceive() {
        for (coin in listOf(Coin.BTC, Coin.ETH)) {
            val ctas = WalletCtaFactory.createCtas(hasMoneyTag = false, coin = coin)
            assertEquals(listOf(SendAction::class, ReceiveAction::class), ctas.map { it::class })
            assertEquals(false, ctas[0].enabled)
        }
    }

    @Test
    fun otherCoinsAlsoOfferSellAndBuy() {
        val ctas = WalletCtaFactory.createCtas(coin = Coin.USDT)
        assertEquals(listOf(SendAction::class, ReceiveAction::class, SellAction::class, BuyAction::class),
            ctas.map { it::class })
    }
}
