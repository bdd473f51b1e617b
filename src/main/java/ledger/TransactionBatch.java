/*
 * Holds a batch's transactions for TransactionProcessor.process; the caller's list is kept without
 * copying.
 */
package ledger;

import java.util.List;

import txstore.FullTx;

/** Transactions that arrived together. */
public final class TransactionBatch {
    public final List<FullTx> transactions;

    public TransactionBatch(List<FullTx> transactions) {
        this.transactions = transactions;
    }
}
