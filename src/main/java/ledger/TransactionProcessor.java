/*
 * Stores incoming transactions in the database: process goes through a batch in list order and
 * hands each transaction to a new RunnableTask.
 */
package ledger;

import app.callbacks.RunnableTask;
import txstore.FullTx;
import txstore.TransactionWriter;
import txstore.TxDatabase;

/** Stores incoming transactions. */
public final class TransactionProcessor {
    public final TxDatabase database;
    private final TransactionWriter writer;

    public TransactionProcessor(TxDatabase database) {
        this.database = database;
        // One writer is built per processor and shared by every batch it processes.
        this.writer = new TransactionWriter(database);
    }

    /** Writes each transaction whole, through RunnableTask's write branch. */
    public void process(TransactionBatch batch) {
        for (FullTx tx : batch.transactions) {
            new RunnableTask(writer, tx, 12).run();
        }
    }
}
