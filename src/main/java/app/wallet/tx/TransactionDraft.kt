/*
 * Mutable transaction record keyed by its hash; fee stays null until set.
 */
package app.wallet.tx

class TransactionDraft(
    val transactionHash: ByteArray
) {
    var height: Long = 0
    var fee: Long? = null
    var direction: TransactionDirection = TransactionDirection.Incoming
}
