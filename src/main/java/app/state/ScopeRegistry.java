/*
 * Holds its owner and a mutable set of scope definitions that starts out empty.
 */
package app.state;

import java.util.HashSet;
import java.util.Set;

/**
 * The scope definitions of the loaded modules.
 */
public class ScopeRegistry {
    public final AppController owner;
    public final Set<Object> scopeDefinitions = new HashSet<>();

    public ScopeRegistry(AppController owner) {
        this.owner = owner;
    }
}
