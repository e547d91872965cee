/*
 * Returns the string unchanged, so a call can wrap an assignment; null or empty strings throw
 * IllegalArgumentException.
 */
package app.state;

/**
 * Argument checks for strings.
 */
public final class StringChecks {
    /**
     * Returns the string; a null or empty one throws IllegalArgumentException.
     */
    public static String checkNotEmpty(String string) {
        // A string made only of spaces is not empty, so it passes this check.
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
