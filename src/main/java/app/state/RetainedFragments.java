/*
 * Maps each retained fragment's who to the fragment; remove drops an entry by who and does nothing
 * if it is absent.
 */
package app.state;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragments kept across configuration changes, by who.
 */
public class RetainedFragments {
    public final Map<String, Fragment> retained = new HashMap<>();

    public void remove(Fragment fragment) {
        retained.remove(fragment.who);
    }
}
