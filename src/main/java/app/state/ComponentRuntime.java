/*
 * Bundles a runtime's executor, component list, processor and name as final fields set once in the
 * constructor. The list is stored as given, not copied.
 */
package app.state;

import java.util.List;

/**
 * A runtime of components, with its executor, processor and name.
 */
public class ComponentRuntime {
    public final RuntimeExecutor executor;
    public final List components;
    public final ComponentProcessor processor;
    public final String name;

    public ComponentRuntime(RuntimeExecutor executor, List components, ComponentProcessor processor, String name) {
        this.executor = executor;
        this.components = components;
        this.processor = processor;
        this.name = name;
    }
}
