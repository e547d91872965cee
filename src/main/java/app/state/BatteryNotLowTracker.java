/*
 * Stores the context and task executor given at construction and does nothing else with them.
 */
package app.state;

import android.content.Context;

/**
 * Tracks whether the battery is not low.
 */
public class BatteryNotLowTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
