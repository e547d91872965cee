/*
 * Holds a context and one Logger created along with the host, so every getLogger call returns that
 * same instance.
 */
package app.state;

import android.content.Context;

/**
 * The context and logger that the event parameter store works with.
 */
public class AnalyticsHost {
    public final Context context;
    private final Logger logger = new Logger();

    public AnalyticsHost(Context context) {
        this.context = context;
    }

    public Logger getLogger() {
        return logger;
    }
}
