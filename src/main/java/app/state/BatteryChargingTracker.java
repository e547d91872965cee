/*
 * Only keeps the context and task executor it is built with; the class has no behaviour of its
 * own.
 */
package app.state;

import android.content.Context;

/**
 * Tracks whether the device is charging.
 */
public class BatteryChargingTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
