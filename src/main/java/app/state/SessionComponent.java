package app.state;

/**
 * Marker of the caller's session component in a ComponentSet.
 */
public interface SessionComponent {
}
