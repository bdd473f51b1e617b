/*
 * Turns each submitted message into a task on a single-thread executor, and that task inserts the
 * message's bytes into the frozen_event table while holding the database lock. close first shuts
 * the executor and waits for queued inserts. It then shuts down the storage worker, optionally
 * deletes every stored event, and closes the database. This order keeps any insert from running
 * against a closed database.
 */
package heap.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.heapanalytics.android.internal.EventProtos$Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Writes event messages to SQLite on a single background thread.
 */
public class SqliteEventPersister implements core.EventSink {
    public final com.heapanalytics.android.internal.i_2 database;
    public final core.BackgroundWorker storage;
    public final ExecutorService executor;

    /**
     * Requires storage to be a DefaultBackgroundWorker, because the constructor casts and starts
     * it; any other type throws ClassCastException.
     */
    public SqliteEventPersister(com.heapanalytics.android.internal.i_2 db, core.BackgroundWorker storage) {
        this.database = db;
        this.storage = storage;
        ThreadFactory factory = new core.SdkThreadFactory();
        this.executor = Executors.newSingleThreadExecutor(factory);

        ((DefaultBackgroundWorker) this.storage).start();
    }

    @Override
    public synchronized void close(boolean clearEvents) {
        String logTag = "HeapSQLitePersist";

        Log.d(logTag, "Flushing events to storage and closing.");

        // The executor lock pairs with the check in submit, so no task is queued after shutdown,
        // when execute would reject it.
        synchronized (executor) {
            this.executor.shutdown();
        }

        // The limit of 100000 seconds is about 27.8 hours.
        try {
            // Wait as long as needed to allow the executor to finish.
            this.executor.awaitTermination(100000, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.d(logTag, "Executor interrupted prior to termination: " + e);
        }

        this.storage.shutdown();

        if (clearEvents) {
            synchronized (database) {
                // A null where clause deletes every row in the table.
                database.b.getWritableDatabase().delete("frozen_event", null, null);
            }
        }

        synchronized (database) {
            database.b.close();
        }

        Log.d(logTag, "Finished closing.");
    }

    @Override
    public void submit(final EventProtos$Message message) {
        final com.heapanalytics.android.internal.i_2 db = this.database;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (db) {
                    Log.d("HeapEventDB", "Saving event into SQLLite.");
                    SQLiteDatabase writableDatabase = db.b.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("data", message.h());
                    Log.d("HeapEventDB",
                            "Saved event into db with id: " + writableDatabase.insert("frozen_event", null, values));
                    db.a();
                }
            }
        };
        synchronized (executor) {
            // Messages submitted after close are dropped without an error.
            if (!executor.isShutdown()) {
                executor.execute(task);
            }
        }
    }

}
