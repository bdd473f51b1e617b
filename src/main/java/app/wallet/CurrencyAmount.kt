/*
 * Open base holding an amount and a currency as strings, with both backing fields marked
 * transient.
 */
package app.wallet

open class CurrencyAmount(
    @Transient open val amount: String,
    @Transient open val currency: String
)
