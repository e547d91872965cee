/*
 * Only signatures: the title, subtitle, custom view, menu, invalidate and finish calls of a
 * support action mode, which implementations such as the test's recording proxy must supply.
 */
package app.state;

import android.view.Menu;
import android.view.View;

/**
 * A support action mode, handed in by the caller.
 */
public interface SupportActionMode {
    void setTitle(CharSequence title);

    void setTitle(int resId);

    void setSubtitle(CharSequence subtitle);

    void setSubtitle(int resId);

    void setCustomView(View view);

    void invalidate();

    void finish();

    Menu getMenu();

    CharSequence getTitle();

    CharSequence getSubtitle();

    View getCustomView();
}
