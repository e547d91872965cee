/*
 * An immutable key and value pair that makes up one row of the records table.
 */
package app.state;

/**
 * A row of the records table.
 */
public class Record {
    public final String key;
    public final String value;

    public Record(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
