// Stands in for the Heap SDK (not served): the batch sender, shrunk as c0_2. It posts the stored
// events, oldest first and BATCH_SIZE at a time, and deletes them once the endpoint took them.
package com.heapanalytics.android.internal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import heap.sdk.HttpEventSender;
import heap.sdk.PendingBatch;

public final class c0_2 implements Runnable {
    public static final int BATCH_SIZE = 20;

    private final i_2 db;
    private final HttpEventSender<EventProtos$MessageBatch, EventProtos$MessageBatch> sender;

    /** With no sender (no endpoint configured) events stay stored. */
    public c0_2(i_2 db, HttpEventSender<EventProtos$MessageBatch, EventProtos$MessageBatch> sender) {
        this.db = db;
        this.sender = sender;
    }

    @Override
    public synchronized void run() {
        while (sender != null && sendBatch()) {
            // until the table is empty or a send fails
        }
    }

    private boolean sendBatch() {
        List<byte[]> data = new ArrayList<>();
        long lastId = -1;
        synchronized (db) {
            try (Cursor cursor = db.b.getReadableDatabase().query("frozen_event", new String[] {"id", "data"},
                    null, null, null, null, "id", String.valueOf(BATCH_SIZE))) {
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                    data.add(cursor.getBlob(1));
                }
            }
        }
        if (data.isEmpty()) {
            return false;
        }
        PendingBatch pending = new PendingBatch(new EventProtos$MessageBatch(data), System.currentTimeMillis());
        boolean[] taken = {false};
        sender.send(new core.Request<>(pending.batch,
                (status, url, response, error) -> taken[0] = error == null && status / 100 == 2));
        if (taken[0]) {
            synchronized (db) {
                db.b.getWritableDatabase().delete("frozen_event", "id <= ?", new String[] {String.valueOf(lastId)});
            }
        }
        return taken[0];
    }
}
