package app.state;

/**
 * A logger that logs nothing.
 */
public class EmptyLogger {
}
