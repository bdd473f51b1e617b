/*
 * Both send requests carry an address and BigInteger amount; Bitcoin adds a fee rate, Ethereum a
 * raw string.
 */
package wallet

import java.math.BigInteger

sealed class Transaction {
    data class BitcoinTransaction(val toAddress: String, val amount: BigInteger, val feeRate: BigInteger) :
        Transaction()

    data class EthTransaction(val toAddress: String, val amount: BigInteger, val rawTransaction: String) :
        Transaction()
}
