package app.state;

/**
 * Marker of the caller's config component in a ComponentSet.
 */
public interface ConfigComponent {
}
