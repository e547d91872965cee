package app.state;

/**
 * Marker of the caller's worker component in a ComponentSet.
 */
public interface WorkerComponent {
}
