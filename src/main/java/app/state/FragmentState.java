package app.state;

/**
 * The saved state of one fragment.
 */
public class FragmentState {
}
