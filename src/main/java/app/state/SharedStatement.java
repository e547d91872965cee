/*
 * Shares one compiled statement between callers, guarded by an atomic flag. The first caller to
 * acquire takes current, which is compiled on first use; while the flag is set, every other caller
 * gets its own freshly compiled statement. Only handing current back through release clears the
 * flag.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A statement compiled once and shared. While it is taken, acquire compiles a fresh one.
 */
public abstract class SharedStatement {
    public CompiledStatement current;
    public final AtomicBoolean locked = new AtomicBoolean(false);
    private final Database database;

    public SharedStatement(Database database) {
        this.database = database;
    }

    abstract String createQuery();

    public CompiledStatement acquire() {
        if (!locked.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (current == null) {
            current = database.compileStatement(createQuery());
        }
        return current;
    }

    public void release(CompiledStatement stmt) {
        if (stmt == current) {
            locked.set(false);
        }
    }
}
