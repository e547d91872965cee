/*
 * Logs warnings under the AppState tag. The warning field points back at this same instance, so
 * logger.warning.log and logger.log do the same thing.
 */
package app.state;

import android.util.Log;

/**
 * Writes the library's messages to android.util.Log. Callers log warnings through warning.
 */
public class Logger {
    private static final String TAG = "AppState";
    public final Logger warning = this;

    /**
     * Writes a warning: the message, then ": " and the first argument when there is one.
     */
    public void log(String message, Object... args) {
        // Only args[0] is used: log("x", 3, 4) writes "x: 3", and log("x") writes just "x".
        Log.w(TAG, args.length > 0 ? message + ": " + args[0] : message);
    }
}
