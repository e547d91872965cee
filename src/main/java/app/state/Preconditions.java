/*
 * Throws an IllegalArgumentException carrying the given message whenever the expression is false.
 */
package app.state;

/**
 * Argument checks.
 */
public final class Preconditions {
    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
