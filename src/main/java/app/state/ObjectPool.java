/*
 * Keeps released objects in a list and hands back the most recently released one first.
 */
package app.state;

import java.util.ArrayList;

/**
 * A pool of reusable objects, holding at most maxSize.
 */
public class ObjectPool {
    private final ArrayList<Object> pool = new ArrayList<>();
    private final int maxSize;
    public final int kind;

    public ObjectPool(int maxSize, int kind) {
        this.maxSize = maxSize;
        this.kind = kind;
    }

    /**
     * A pooled object, or null when the pool is empty.
     */
    public Object acquire() {
        return pool.isEmpty() ? null : pool.remove(pool.size() - 1);
    }

    public void release(Object object) {
        // Once maxSize objects are pooled, further releases are dropped. With maxSize 2, releasing
        // a, then b, then c keeps a and b, and the next acquire returns b.
        if (pool.size() < maxSize) {
            pool.add(object);
        }
    }
}
