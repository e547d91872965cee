/*
 * Implementations take one SourceObserver per addObserver call.
 */
package app.state;

/**
 * A source that observers register with, handed in by the caller.
 */
public interface ObservableSource {
    void addObserver(SourceObserver observer);
}
