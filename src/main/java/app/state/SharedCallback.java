/*
 * Runs the stored callable when the chain reaches this step, and ignores the completed task it is
 * given.
 */
package app.state;

import java.util.concurrent.Callable;

/**
 * Runs a callable as the step of a task chain.
 */
public class SharedCallback implements Continuation {
    public final AppController owner;
    public final Callable callable;
    public final int kind;

    public SharedCallback(AppController owner, Callable callable, int kind) {
        this.owner = owner;
        this.callable = callable;
        this.kind = kind;
    }

    public SharedCallback(AppController owner) {
        // This constructor leaves callable null and kind 0, so then can only run on instances made
        // with the three-argument constructor.
        this(owner, null, 0);
    }

    @Override
    public Object then(Task task) throws Exception {
        // Any exception the callable throws passes out of then unchanged.
        return callable.call();
    }
}
