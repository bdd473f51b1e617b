/*
 * Groups a transaction header with its inputs and outputs as three final references; the
 * constructor stores the given Iterables as they are, with no copying or checks.
 */
package txstore;

import app.wallet.tx.Base;
import app.wallet.tx.TransactionOutputDraft;
import app.wallet.tx.TxInput;

/** A transaction header with its inputs and outputs. */
public final class FullTx {
    public final Base header;
    public final Iterable<TxInput> inputs;
    public final Iterable<TransactionOutputDraft> outputs;

    public FullTx(Base header, Iterable<TxInput> inputs, Iterable<TransactionOutputDraft> outputs) {
        this.header = header;
        this.inputs = inputs;
        this.outputs = outputs;
    }
}
