/*
 * TreeMap keeps statements ordered by integer index, so keyIterator yields the indexes in
 * ascending order.
 */
package app.state;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * Statements keyed by their index.
 */
public class StatementList extends TreeMap<Integer, Value> {
    public Iterator keyIterator() {
        return keySet().iterator();
    }
}
