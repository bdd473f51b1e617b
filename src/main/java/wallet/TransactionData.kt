/*
 * Flat record of one transaction: identifiers, both addresses, BigInteger amount and fee, a Long
 * timestamp, its status and type.
 */
package wallet

import bn.TransactionTypes
import java.math.BigInteger

data class TransactionData(
    val coin: Coin,
    val transactionId: String,
    val transactionHash: String,
    val fromAddress: String,
    val toAddress: String,
    val amount: BigInteger,
    val fee: BigInteger,
    val timeStamp: Long,
    val status: TransactionStatus,
    val transactionType: TransactionTypes
)
