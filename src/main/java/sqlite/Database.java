package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** Runs statements on a SQLite database. */
public final class Database {
    private final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void execute(String sql) {
        db.execSQL(sql);
    }
}
