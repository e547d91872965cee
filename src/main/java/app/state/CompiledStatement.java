/*
 * Wraps an SQLiteStatement so that callers run it through executeUpdateDelete, which returns the
 * number of rows the statement changed.
 */
package app.state;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement.
 */
public class CompiledStatement {
    public final SQLiteStatement sqliteStatement;

    public CompiledStatement(SQLiteStatement sqliteStatement) {
        this.sqliteStatement = sqliteStatement;
    }

    public int executeUpdateDelete() {
        return sqliteStatement.executeUpdateDelete();
    }
}
