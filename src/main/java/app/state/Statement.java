package app.state;

/**
 * A script statement.
 */
public interface Statement {
}
