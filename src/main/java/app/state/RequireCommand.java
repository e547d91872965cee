/*
 * Looks up the first argument's raw value as a name in the registry's module map.
 */
package app.state;

/**
 * The script function require: returns the registered module of the given name.
 */
public class RequireCommand extends Value {
    public final ModuleRegistry registry;

    public RequireCommand(ModuleRegistry registry) {
        super(null);
        this.registry = registry;
    }

    @Override
    public Value call(Value... args) {
        // Only args[0] is read. An empty argument array throws ArrayIndexOutOfBoundsException, and
        // a name with no registered module throws IllegalArgumentException with the name in its
        // message.
        Value module = registry.modules.get(args[0].raw);
        if (module == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", args[0].raw));
        }
        return module;
    }
}
