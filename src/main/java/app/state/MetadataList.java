/*
 * Stores emoji metadata as parallel arrays. size is the length of ids, so codepoints needs at
 * least that many rows for every index to be readable.
 */
package app.state;

/**
 * Emoji metadata: entry i has id ids[i] and codepoints codepoints[i].
 */
public class MetadataList {
    public final int[] ids;
    public final int[][] codepoints;

    public MetadataList(int[] ids, int[][] codepoints) {
        this.ids = ids;
        this.codepoints = codepoints;
    }

    public int size() {
        return ids.length;
    }
}
