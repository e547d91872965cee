/*
 * Adapts a SupportActionMode to the platform ActionMode type. Every title, subtitle, custom-view,
 * invalidate and finish call goes straight to supportMode, and the getters return its values
 * unchanged. Only the menu and the menu inflater are built here, and each is built fresh on every
 * call from the stored context.
 */
package app.state;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * A platform ActionMode that forwards to a support action mode.
 */
public class ActionModeWrapper extends ActionMode {
    public final Context context;
    public final SupportActionMode supportMode;

    public ActionModeWrapper(Context context, SupportActionMode supportMode) {
        this.context = context;
        this.supportMode = supportMode;
    }

    @Override
    public void setTitle(CharSequence title) {
        supportMode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        supportMode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        supportMode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        supportMode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        supportMode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        supportMode.invalidate();
    }

    @Override
    public void finish() {
        supportMode.finish();
    }

    @Override
    public Menu getMenu() {
        // Each call wraps the support menu in a new MenuWrapper, so two calls give two wrappers
        // over the same menu. The cast throws ClassCastException if that menu is not a
        // SupportMenu.
        return new MenuWrapper(context, (SupportMenu) supportMode.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return supportMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return supportMode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return supportMode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        // The inflater is tied to this wrapper's context, not to anything supportMode holds.
        return new MenuInflater(context);
    }
}
