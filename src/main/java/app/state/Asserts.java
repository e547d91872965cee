/*
 * Fails fast with an IllegalStateException when an object that must exist is null; any non-null
 * object passes.
 */
package app.state;

/**
 * State checks.
 */
public final class Asserts {
    /**
     * A null object throws IllegalStateException.
     */
    public static void check(Object object) {
        if (object == null) {
            throw new IllegalStateException();
        }
    }
}
