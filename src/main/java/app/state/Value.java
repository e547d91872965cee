/*
 * Base of script values: wraps a raw Java object, and as a plain value it rejects every call with
 * an IllegalArgumentException that names raw.
 */
package app.state;

/**
 * A script value. raw is its Java value: a Double, a String, or null for UNDEFINED.
 */
public class Value implements Statement {
    public static final Value UNDEFINED = new Value(null);
    public final Object raw;

    public Value(Object raw) {
        this.raw = raw;
    }

    /**
     * Calls the value. A plain value is no function.
     */
    public Value call(Value... args) {
        throw new IllegalArgumentException(String.format("%s is not a function", raw));
    }
}
