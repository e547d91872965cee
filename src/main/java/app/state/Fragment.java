/*
 * Gives each fragment a random UUID string as its who when it is created, along with its own
 * FragmentManager for child fragments.
 */
package app.state;

import java.util.UUID;

/**
 * A fragment, known by its who, with a store of child fragments.
 */
public class Fragment {
    public final String who = UUID.randomUUID().toString();
    public final FragmentManager childManager = new FragmentManager();
    public boolean added;
    public boolean retainInstance;
}
