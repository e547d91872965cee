/*
 * Ends each chain step: then never reads the finished task, owner or kind, so the chain moves on
 * whatever the step did.
 */
package app.state;

/**
 * The finalizer of a chain step. It returns null whatever the step did, so a failed step does not
 * stop the next submission.
 */
public class TaskStep implements Continuation {
    public final AppController owner;
    public final int kind;

    public TaskStep(AppController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
