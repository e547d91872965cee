/*
 * Wraps a CompletableFuture that completes once, and chains continuations onto it. continueWith
 * and continueWithTask wait for either a value or a failure, then run the continuation with this
 * task on the given executor, so a continuation sees a failure instead of being skipped. getResult
 * blocks and unwraps the failure.
 */
package app.state;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a value or with a failure.
 */
public class Task {
    final CompletableFuture<Object> future = new CompletableFuture<>();

    /**
     * Once this task completes, either way, runs continuation.then(this) on the executor. The new
     * task completes with what it returns or throws.
     */
    public Task continueWith(Executor executor, Continuation continuation) {
        Task next = new Task();
        future.whenCompleteAsync((value, failure) -> {
            try {
                // A continuation that throws completes next exceptionally instead of letting the
                // throw escape into the executor.
                next.future.complete(continuation.then(this));
            } catch (Throwable e) {
                next.future.completeExceptionally(e);
            }
        }, executor);
        return next;
    }

    /**
     * Like continueWith, but then returns a Task, and the new task completes as that one does.
     */
    public Task continueWithTask(Executor executor, Continuation continuation) {
        Task next = new Task();
        future.whenCompleteAsync((value, failure) -> {
            try {
                ((Task) continuation.then(this)).future.whenComplete((result, error) -> {
                    if (error != null) {
                        next.future.completeExceptionally(error);
                    } else {
                        next.future.complete(result);
                    }
                });
            } catch (Throwable e) {
                next.future.completeExceptionally(e);
            }
        }, executor);
        return next;
    }

    /**
     * Waits for the task, then returns its value or throws its failure.
     */
    public Object getResult() throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // ExecutionException is unwrapped so callers see the original failure, such as the
            // IOException a chain step throws.
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw (Error) cause;
        }
    }
}
