/*
 * Opens the records database at schema version 1 and creates its one table the first time the file
 * is opened. Every wrapper method calls getWritableDatabase, so its first use opens or creates the
 * file. Callers bracket their work with beginTransaction, then setTransactionSuccessful, then
 * endTransaction.
 */
package app.state;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

/**
 * The records database: one table, records (key TEXT PRIMARY KEY, value TEXT).
 */
public class Database extends SQLiteOpenHelper {
    public Database(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key column is the primary key, so each key holds at most one row; InsertAdapterImpl
        // relies on this when it replaces rows.
        db.execSQL("CREATE TABLE records (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void assertNotMainThread() {
        // Compares the main looper's thread with the calling thread, so the check gives the right
        // answer on any thread, even one that has no looper of its own.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public CompiledStatement compileStatement(String sql) {
        return new CompiledStatement(getWritableDatabase().compileStatement(sql));
    }
}
