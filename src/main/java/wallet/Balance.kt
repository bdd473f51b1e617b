/*
 * Holds one coin's balance, split into spendable and unspendable BigDecimal amounts.
 */
package wallet

import java.math.BigDecimal

data class Balance(
    val coin: Coin,
    val spendable: BigDecimal,
    val unspendable: BigDecimal
)
