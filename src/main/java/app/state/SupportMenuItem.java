package app.state;

import android.view.MenuItem;

/**
 * A support menu item, handed in by the caller.
 */
public interface SupportMenuItem extends MenuItem {
}
