/*
 * Stores a double as the Value's raw object, where it is boxed as a Double.
 */
package app.state;

/**
 * A script number.
 */
public class NumberValue extends Value {
    public NumberValue(double number) {
        super(number);
    }
}
