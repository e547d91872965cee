package app.state;

/**
 * Marker of the caller's storage component in a ComponentSet.
 */
public interface StorageComponent {
}
