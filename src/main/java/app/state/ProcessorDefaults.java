package app.state;

/**
 * Default component processors.
 */
public final class ProcessorDefaults {
    /**
     * A processor that does nothing.
     */
    public static final ComponentProcessor NOOP = new ComponentProcessor() {
    };
}
