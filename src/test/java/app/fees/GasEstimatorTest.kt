/*
 * Queries GasEstimator through a fee service aimed at a local EthereumServer whose gas price and
 * bitcoin fee rate the test sets. ETH on testnet and USDC on mainnet both return the base gas
 * price in wei, BTC returns the fee rate, and Coin.None throws UnsupportedOperationException.
 */
package app.fees

import fees.model.feeService
import kotlinx.coroutines.runBlocking
import localserver.EthereumServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import wallet.Coin

class GasEstimatorTest {
    private val server = EthereumServer().apply { start() }
    private val estimator = GasEstimator(feeService(server.baseUrl))

    @After
    fun stop() = server.stop()

    @Test
    fun estimatesGasPriceForEtherAndTokensAndFeeRateForBitcoin() = runBlocking {
        server.baseGasPriceWei = 30_000_000_000.toBigInteger()
        server.bitcoinFeeRate = 12
        assertEquals("30000000000", estimator.getServiceEstimate(Coin.ETH, testnet = true))
        assertEquals("30000000000", estimator.getServiceEstimate(Coin.USDC, testnet = false))
        assertEquals("12", estimator.getServiceEstimate(Coin.BTC, testnet = false))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun otherCoinsHaveNoEstimate() {
        runBlocking { estimator.getServiceEstimate(Coin.None, testnet = false) }
    }
}
