package app.state;

/**
 * Marker of the caller's network component in a ComponentSet.
 */
public interface NetworkComponent {
}
