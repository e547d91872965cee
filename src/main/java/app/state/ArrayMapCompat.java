/*
 * Extends LinkedHashMap with indexOfKey, which finds a key's position by walking the keys in
 * insertion order.
 */
package app.state;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * A map that keeps insertion order and tells a key's place in it.
 */
public class ArrayMapCompat extends LinkedHashMap {
    /**
     * The key's place in insertion order, or -1.
     */
    public int indexOfKey(Object key) {
        int index = 0;
        for (Object k : keySet()) {
            // The walk is linear in the map's size, and Objects.equals lets a null key match a
            // stored null key.
            if (Objects.equals(k, key)) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
