/*
 * Pairs a crypto amount and currency with its local-currency value and symbol.
 */
package app.wallet

data class CryptoBalance(
    override val amount: String,
    override val currency: String,
    val localCurrencyValue: String,
    val localCurrencySymbol: String
) : CurrencyAmount(amount, currency)
