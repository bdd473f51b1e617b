/*
 * Pairs a coin with amount and fiat values, all kept as strings.
 */
package wallet

data class CoinSlot(
    val coin: Coin,
    val amount: String,
    val fiatAmount: String,
    val fiatCurrency: String
)
