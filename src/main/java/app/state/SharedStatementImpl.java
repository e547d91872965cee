/*
 * Chooses the delete SQL for a SharedStatement from kind.
 */
package app.state;

/**
 * The shared delete statements: kind 0 deletes one key, kind 1 every row.
 */
public class SharedStatementImpl extends SharedStatement {
    public final AppController dao;
    public final int kind;

    public SharedStatementImpl(AppController dao, Database database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    String createQuery() {
        // Any kind other than 0 gives the delete-all query, so kind 2, for example, also clears
        // the whole table.
        return kind == 0 ? "DELETE FROM records WHERE key = ?" : "DELETE FROM records";
    }
}
