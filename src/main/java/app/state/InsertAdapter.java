/*
 * Implementations store one record per insert call.
 */
package app.state;

/**
 * Inserts records.
 */
public interface InsertAdapter {
    void insert(Record record);
}
