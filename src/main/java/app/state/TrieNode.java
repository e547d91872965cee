/*
 * Builds a codepoint trie one sequence at a time: each put descends from this node, makes
 * single-capacity children where missing, and leaves the entry on the last node.
 */
package app.state;

import android.util.SparseArray;

/**
 * A trie of emoji entries keyed by codepoint.
 */
public class TrieNode {
    public final SparseArray<TrieNode> children;
    public EmojiEntry entry;

    public TrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /**
     * Walks or makes a child per codepoint from start to end, inclusive, and stores the entry on
     * the last one.
     */
    public void put(EmojiEntry entry, int start, int end) {
        int codepoint = entry.getCodepointAt(start);
        TrieNode child = children.get(codepoint);
        if (child == null) {
            child = new TrieNode(1);
            children.put(codepoint, child);
        }
        // For the sequence 0x31, 0x20E3 with start 0 and end 1, the 0x31 child recurses with start
        // 1, and the 0x20E3 child takes the entry, replacing any earlier one.
        if (start < end) {
            child.put(entry, start + 1, end);
        } else {
            child.entry = entry;
        }
    }
}
