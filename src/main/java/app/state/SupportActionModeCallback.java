package app.state;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The callbacks of a support action mode.
 */
public interface SupportActionModeCallback {
    boolean onCreateActionMode2(SupportActionMode mode, Menu menu);

    boolean onPrepareActionMode2(SupportActionMode mode, Menu menu);

    void onDestroyActionMode2(SupportActionMode mode);

    boolean onActionItemClicked2(SupportActionMode mode, MenuItem menuItem);
}
