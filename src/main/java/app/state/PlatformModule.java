/*
 * A single shared instance with a null raw value; the private constructor prevents any other
 * instance from being made.
 */
package app.state;

/**
 * The module registered as "internal.platform".
 */
public class PlatformModule extends Value {
    public static final PlatformModule INSTANCE = new PlatformModule();

    private PlatformModule() {
        super(null);
    }
}
