/*
 * A Value subclass that only passes its raw object to Value's constructor.
 */
package app.state;

/**
 * A value that stops a statement sequence, such as a return or a break.
 */
public class ControlSignal extends Value {
    public ControlSignal(Object raw) {
        super(raw);
    }
}
