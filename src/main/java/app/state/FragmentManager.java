/*
 * Each manager owns an AppController store, built with 5, whose listener is a fresh
 * RetainedFragments. isLoggingEnabled asks android.util.Log whether the FragmentManager tag logs
 * at the given level.
 */
package app.state;

import android.util.Log;

/**
 * Manages fragments through its store, whose retained fragments it hands in.
 */
public class FragmentManager {
    private static final String TAG = "FragmentManager";
    public final AppController store = new AppController(5);

    public FragmentManager() {
        store.listener = new RetainedFragments();
    }

    static boolean isLoggingEnabled(int level) {
        return Log.isLoggable(TAG, level);
    }
}
