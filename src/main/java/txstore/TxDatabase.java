package txstore;

import java.util.ArrayList;
import java.util.List;

import app.wallet.tx.Base;
import app.wallet.tx.TransactionOutputDraft;
import app.wallet.tx.TxInput;

/** The stored transactions: headers, inputs and outputs, each in its own table. */
public final class TxDatabase {
    private final TransactionTable transactions = new TransactionTable();
    private final Table<TxInput> inputs = new Table<>();
    private final Table<TransactionOutputDraft> outputs = new Table<>();

    public TransactionTable transactions() {
        return transactions;
    }

    public Table<TxInput> inputs() {
        return inputs;
    }

    public Table<TransactionOutputDraft> outputs() {
        return outputs;
    }

    /** Rows in the order they were inserted. */
    public static class Table<T> {
        public final List<T> rows = new ArrayList<>();

        public synchronized void insert(T row) {
            rows.add(row);
        }
    }

    /** The transaction headers, removed by uid. */
    public static final class TransactionTable extends Table<Base> {
        public synchronized void remove(String uid) {
            rows.removeIf(row -> row.getUid().equals(uid));
        }
    }
}
