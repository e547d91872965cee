/*
 * Holds the one fragment it manages, fixed at construction.
 */
package app.state;

/**
 * The state manager of one active fragment.
 */
public class FragmentStateManager {
    public final Fragment fragment;

    public FragmentStateManager(Fragment fragment) {
        this.fragment = fragment;
    }
}
