/*
 * Exposes Collections.emptySet() as one shared set; any attempt to add to it throws
 * UnsupportedOperationException.
 */
package app.state;

import java.util.Collections;
import java.util.Set;

/**
 * The empty, unmodifiable set.
 */
public final class EmptySet {
    public static final Set INSTANCE = Collections.emptySet();
}
