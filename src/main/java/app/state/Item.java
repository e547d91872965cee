package app.state;

/**
 * An item that can be discarded.
 */
public class Item {
}
