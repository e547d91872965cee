/*
 * trim takes a stack trace and returns the elements to keep.
 */
package app.state;

/**
 * Trims a stack trace, handed in by the caller.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
