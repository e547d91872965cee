/*
 * Every call opens the same private SharedPreferences file, app_state, through the host's context,
 * so all callers read and write one file.
 */
package app.state;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences of one fixed file, on the host's context.
 */
public class PreferenceStore {
    public final AnalyticsHost host;

    public PreferenceStore(AnalyticsHost host) {
        this.host = host;
    }

    public SharedPreferences getPreferences() {
        return host.context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }
}
