package app.state;

import android.util.LongSparseArray;

/**
 * A LongSparseArray with nothing of its own.
 */
public class LongSparseMap extends LongSparseArray {
}
