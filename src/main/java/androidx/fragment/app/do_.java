package androidx.fragment.app;

import app.state.Fragment;

/**
 * The state manager of one active fragment.
 */
public class do_ {
    public final Fragment 熱;

    public do_(Fragment fragment) {
        this.熱 = fragment;
    }
}
