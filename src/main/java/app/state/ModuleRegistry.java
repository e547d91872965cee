/*
 * Maps module names to Values for RequireCommand; capacity only sets the initial size of the
 * HashMap.
 */
package app.state;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules that require can load, by name.
 */
public class ModuleRegistry {
    public final Map<String, Value> modules;

    public ModuleRegistry(int capacity) {
        this.modules = new HashMap<>(capacity);
    }
}
