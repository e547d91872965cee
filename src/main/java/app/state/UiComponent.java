package app.state;

/**
 * Marker of the caller's ui component in a ComponentSet.
 */
public interface UiComponent {
}
