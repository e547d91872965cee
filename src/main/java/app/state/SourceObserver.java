/*
 * Holds the owning AppController and an int, both fixed at construction.
 */
package app.state;

/**
 * The observer that an AppController registers with its source.
 */
public class SourceObserver {
    public final AppController owner;
    public final int kind;

    public SourceObserver(AppController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
