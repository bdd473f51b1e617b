/*
 * Data-class form of CurrencyAmount, so equality, hashing and copy use amount and currency.
 */
package app.wallet

data class PortfolioBalance(
    override val amount: String,
    override val currency: String,
): CurrencyAmount(amount, currency)
