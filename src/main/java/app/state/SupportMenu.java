package app.state;

import android.view.Menu;

/**
 * A support menu, handed in by the caller.
 */
public interface SupportMenu extends Menu {
}
