/*
 * A view of one entry, at position index, in the MetadataList held in repo.delegate. The getters
 * read the parallel arrays at that index.
 */
package app.state;

/**
 * One entry of the repo's MetadataList.
 */
public class EmojiEntry {
    private final MetadataList metadata;
    private final int index;

    public EmojiEntry(AppController repo, int index) {
        // The cast throws ClassCastException unless delegate is a MetadataList. The index is
        // range-checked only when the arrays are read, which throws
        // ArrayIndexOutOfBoundsException.
        this.metadata = (MetadataList) repo.delegate;
        this.index = index;
    }

    public int getId() {
        return metadata.ids[index];
    }

    public int getCodepointsLength() {
        return metadata.codepoints[index].length;
    }

    public int getCodepointAt(int i) {
        return metadata.codepoints[index][i];
    }
}
