package app.state;

/**
 * Processes the components of a runtime.
 */
public interface ComponentProcessor {
}
