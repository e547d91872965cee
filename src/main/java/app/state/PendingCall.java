/*
 * Holds an unevaluated function and argument Values with a null raw, so Evaluator has to evaluate
 * the call rather than read its raw value.
 */
package app.state;

/**
 * A call, evaluated with its function and arguments in the scope that evaluates it.
 */
public class PendingCall extends Value {
    public final Value function;
    public final Value[] args;

    public PendingCall(Value function, Value... args) {
        super(null);
        this.function = function;
        this.args = args;
    }
}
