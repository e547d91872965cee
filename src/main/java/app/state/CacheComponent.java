package app.state;

/**
 * Marker of the caller's cache component in a ComponentSet.
 */
public interface CacheComponent {
}
