/*
 * Writes each record into the records table with INSERT OR REPLACE, so a second insert with the
 * same key replaces the earlier value instead of failing.
 */
package app.state;

/**
 * Inserts a record, replacing the row of the same key.
 */
public class InsertAdapterImpl implements InsertAdapter {
    public final AppController dao;
    public final Database database;
    public final int kind;

    public InsertAdapterImpl(AppController dao, Database database, int kind) {
        this.dao = dao;
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void insert(Record record) {
        // The key and value go in as bind arguments rather than being spliced into the SQL text.
        database.getWritableDatabase().execSQL("INSERT OR REPLACE INTO records (key, value) VALUES (?, ?)", new Object[] {record.key, record.value});
    }
}
