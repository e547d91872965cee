/*
 * A step that runs after a task completes: then receives that task and returns the step's result,
 * or throws.
 */
package app.state;

/**
 * Work that runs once a task has completed.
 */
public interface Continuation {
    Object then(Task task) throws Exception;
}
