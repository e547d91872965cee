/*
 * Lifecycle of a support action mode: create and prepare receive the mode with its menu, a click
 * receives the item, and destroy ends the mode.
 */
package app.state;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The callbacks of a support action mode.
 */
public interface SupportActionModeCallback {
    boolean onCreateActionMode(SupportActionMode mode, Menu menu);

    boolean onPrepareActionMode(SupportActionMode mode, Menu menu);

    void onDestroyActionMode(SupportActionMode mode);

    boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem);
}
