package app.state;

/**
 * An ArrayMapCompat with nothing of its own.
 */
public class ArrayMapLite extends ArrayMapCompat {
}
