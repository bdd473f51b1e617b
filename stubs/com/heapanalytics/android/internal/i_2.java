// Stands in for the Heap SDK (not served): its event database, table frozen_event(id, data),
// shrunk as i_2.
package com.heapanalytics.android.internal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class i_2 {
    public final SQLiteOpenHelper b;
    /** Told once a full batch of events is stored. */
    public volatile Runnable listener;

    public i_2(Context context, String name) {
        b = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE frozen_event (id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Called after each insert. */
    public void a() {
        Runnable l = listener;
        if (l != null && DatabaseUtils.queryNumEntries(b.getReadableDatabase(), "frozen_event") >= c0_2.BATCH_SIZE) {
            l.run();
        }
    }
}
