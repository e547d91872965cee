/*
 * Adapts a SupportMenuItem to the platform MenuItem interface by forwarding every call one-for-one
 * to item. No state is kept here beyond the context and the item. Each getter reads the support
 * item live, so a change made through either object shows in both. Setters return whatever the
 * support item returns, which need not be this wrapper.
 */
package app.state;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A platform MenuItem that forwards to a support menu item.
 */
public class MenuItemWrapper implements MenuItem {
    public final Context context;
    /**
     * This is the single item that every call is forwarded to. It must not be null, because every
     * method dereferences it.
     */
    public final SupportMenuItem item;

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getItemId() {
        return item.getItemId();
    }

    @Override
    public int getGroupId() {
        return item.getGroupId();
    }

    @Override
    public int getOrder() {
        return item.getOrder();
    }

    /**
     * This returns the support item's result, so a chain such as setTitle(a).setIcon(b) continues
     * on that returned object, not on this wrapper.
     */
    @Override
    public MenuItem setTitle(CharSequence title) {
        return item.setTitle(title);
    }

    /**
     * The int overload forwards the resource id unchanged; no text is looked up here.
     */
    @Override
    public MenuItem setTitle(int title) {
        return item.setTitle(title);
    }

    @Override
    public CharSequence getTitle() {
        return item.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        return item.setTitleCondensed(title);
    }

    @Override
    public CharSequence getTitleCondensed() {
        return item.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        return item.setIcon(icon);
    }

    /**
     * Like the title overloads, the icon resource id is passed through as is, and the Drawable
     * overload does no copying or tinting here.
     */
    @Override
    public MenuItem setIcon(int iconRes) {
        return item.setIcon(iconRes);
    }

    @Override
    public Drawable getIcon() {
        return item.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        return item.setIntent(intent);
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    /**
     * Both shortcut characters go across in one call, numeric first and then alphabetic.
     */
    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        return item.setShortcut(numericChar, alphaChar);
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        return item.setNumericShortcut(numericChar);
    }

    @Override
    public char getNumericShortcut() {
        return item.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return item.setAlphabeticShortcut(alphaChar);
    }

    @Override
    public char getAlphabeticShortcut() {
        return item.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        return item.setCheckable(checkable);
    }

    @Override
    public boolean isCheckable() {
        return item.isCheckable();
    }

    /**
     * Setting checked here does not touch checkable; any rule that links the two belongs to the
     * support item.
     */
    @Override
    public MenuItem setChecked(boolean checked) {
        return item.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return item.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        return item.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return item.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        return item.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return item.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }

    /**
     * The submenu comes back exactly as the support item gives it, without a wrapper.
     */
    @Override
    public SubMenu getSubMenu() {
        return item.getSubMenu();
    }

    /**
     * The listener object is handed to the support item unchanged.
     */
    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        return item.setOnMenuItemClickListener(listener);
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return item.getMenuInfo();
    }

    /**
     * This is the only void setter. setShowAsActionFlags below takes the same value but returns
     * the support item's MenuItem so calls can be chained.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return item.setShowAsActionFlags(actionEnum);
    }

    /**
     * The view overload and the resource-id overload both replace the action view on the support
     * item.
     */
    @Override
    public MenuItem setActionView(View view) {
        return item.setActionView(view);
    }

    @Override
    public MenuItem setActionView(int resId) {
        return item.setActionView(resId);
    }

    @Override
    public View getActionView() {
        return item.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return item.setActionProvider(actionProvider);
    }

    @Override
    public ActionProvider getActionProvider() {
        return item.getActionProvider();
    }

    /**
     * Expanding and collapsing report back the support item's boolean, which tells whether the
     * state changed.
     */
    @Override
    public boolean expandActionView() {
        return item.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return item.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return item.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return item.setOnActionExpandListener(listener);
    }
}
