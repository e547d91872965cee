/*
 * Groups a module's named definitions with its included modules, eager instances and scopes. All
 * four are mutable collections that callers fill in place.
 */
package app.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A module of definitions, with the modules it includes.
 */
public class Module {
    public final List<Module> includedModules = new ArrayList<>();
    public final Set<Object> eagerInstances = new HashSet<>();
    public final Set<Object> scopes = new HashSet<>();
    public final Map<String, Object> definitions = new HashMap<>();
}
