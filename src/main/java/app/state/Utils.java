/*
 * Casts statements to values, rejects null scopes with NullPointerException, and sizes maps.
 */
package app.state;

import java.util.Objects;

/**
 * Small helpers of the script runtime and the module loader.
 */
public final class Utils {
    public static Value toValue(Statement statement) {
        return (Value) statement;
    }

    public static void checkScope(AppController scope) {
        Objects.requireNonNull(scope);
    }

    /**
     * A HashMap capacity that holds n entries without a resize.
     */
    public static int mapCapacity(int n) {
        // Divides by the default load factor and adds one: n = 3 gives 4 + 1 = 5.
        return (int) (n / 0.75f) + 1;
    }
}
