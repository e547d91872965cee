/*
 * Merges the name-to-definition map of each loaded module into instances.
 */
package app.state;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The definitions of the loaded modules, by name.
 */
public class InstanceRegistry {
    public final AppController owner;
    public final Map<String, Object> instances = new HashMap<>();
    public final HashSet<Object> eagerInstances = new HashSet<>();

    public InstanceRegistry(AppController owner) {
        this.owner = owner;
    }

    /**
     * A name already defined throws IllegalStateException unless allowOverride is set.
     */
    public void loadModule(Module module, boolean allowOverride) {
        // The check and the put happen one entry at a time. When a name clashes, the entries
        // already visited from the same module stay stored before the exception is thrown. HashMap
        // iteration order decides which entries those are.
        for (Map.Entry<String, Object> entry : module.definitions.entrySet()) {
            if (!allowOverride && instances.containsKey(entry.getKey())) {
                throw new IllegalStateException("Already defined: " + entry.getKey());
            }
            instances.put(entry.getKey(), entry.getValue());
        }
    }
}
