/*
 * Checks the coin2 string helpers: amounts are formatted to each coin's decimal places (eight for
 * BTC, six for USDT and USDC here), a lone minus formats as zero, and line bounds are found around
 * newlines.
 */
package app.coin2

import org.junit.Assert.assertEquals
import org.junit.Test
import wallet.Coin

class CoinUtilsTest {
    @Test
    fun formatsCoinAmountsToTheCoinsDecimalPlaces() {
        assertEquals("1,234.50000000", "1234.5 BTC".formatCoinAmount(Coin.BTC))
        assertEquals("0.250000 USDT", "0.25".formatCoinAmount(Coin.USDT, showIso = true))
        assertEquals("0.000000", "1,000".formatCoinAmount(Coin.USDC))
    }

    @Test
    fun aLoneMinusSignFormatsAsZero() {
        assertEquals("0.00 USD", "-".formatCurrencyAmount())
    }

    @Test
    fun aLineStartsRightAfterTheNewlineBeforeIt() {
        assertEquals(3, findLineStart("ab\ncd", 3))
    }

    @Test
    fun aLineEndsAtTheNewlineTheIndexPointsAt() {
        assertEquals(2, findLineEnd("ab\ncd\nef", 2))
    }
}
