package app.state;

/**
 * A variable slot.
 */
public class Variable {
}
