/*
 * Evaluates script values against an AppController scope, and recurses through nested calls.
 */
package app.state;

/**
 * Evaluates values in a scope.
 */
public class Evaluator {
    public final int kind;

    public Evaluator(int kind) {
        this.kind = kind;
    }

    /**
     * A reference resolves in the scope; a call evaluates its function and arguments there and
     * calls it. Any other value is returned as it is.
     */
    public Value evaluate(AppController scope, Value value) {
        if (value instanceof PendingReference) {
            return scope.resolve((String) value.raw);
        }
        if (value instanceof PendingCall) {
            PendingCall call = (PendingCall) value;
            Value[] args = new Value[call.args.length];
            for (int i = 0; i < args.length; i++) {
                // The arguments are evaluated left to right before the function itself. For
                // f(g(x)), this resolves x and calls g first, then resolves f and calls it with
                // g's result.
                args[i] = evaluate(scope, call.args[i]);
            }
            return evaluate(scope, call.function).call(args);
        }
        return value;
    }
}
