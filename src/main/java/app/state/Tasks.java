/*
 * Makes tasks that are already complete, so getResult never blocks on them.
 */
package app.state;

/**
 * Factory for tasks.
 */
public final class Tasks {
    /**
     * A task already completed with the value.
     */
    public static Task forResult(Object value) {
        Task task = new Task();
        task.future.complete(value);
        return task;
    }
}
