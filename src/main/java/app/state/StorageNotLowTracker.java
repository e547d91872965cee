/*
 * Keeps only the context and task executor passed to its constructor.
 */
package app.state;

import android.content.Context;

/**
 * Tracks whether storage is not low.
 */
public class StorageNotLowTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
