/*
 * Copies every element of an Iterable into a collection, in iteration order, with one add call
 * each.
 */
package app.state;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionsUtil {
    public static void addAll(Collection collection, Iterable elements) {
        for (Object element : elements) {
            collection.add(element);
        }
    }
}
