package txstore;

/** Writes whole transactions into the database. */
public final class TransactionWriter {
    public final TxDatabase database;

    public TransactionWriter(TxDatabase database) {
        this.database = database;
    }
}
