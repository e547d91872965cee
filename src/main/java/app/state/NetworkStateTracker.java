/*
 * Holds the context and task executor it was constructed with, and nothing else.
 */
package app.state;

import android.content.Context;

/**
 * Tracks the network state.
 */
public class NetworkStateTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
