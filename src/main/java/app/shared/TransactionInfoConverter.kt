/*
 * Turns a FullTransactionInfo into the wallet's Transaction model.
 */
package app.shared

import app.wallet.tx.Transaction
import mh.FullTransactionInfo

interface TransactionInfoConverter {
    fun convert(fullTransactionInfo: FullTransactionInfo): Transaction
}
