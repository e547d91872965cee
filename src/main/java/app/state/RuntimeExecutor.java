package app.state;

import java.util.concurrent.Executor;

/**
 * The executor of a component runtime.
 */
public interface RuntimeExecutor extends Executor {
}
