package app.state;

/**
 * Runs the trackers' work, handed in by the caller.
 */
public interface TaskExecutor {
}
