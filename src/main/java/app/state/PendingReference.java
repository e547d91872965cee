/*
 * Keeps the name as raw; Evaluator casts raw to String and resolves it in the scope.
 */
package app.state;

/**
 * A name, resolved in the scope that evaluates it.
 */
public class PendingReference extends Value {
    public PendingReference(String name) {
        super(name);
    }
}
