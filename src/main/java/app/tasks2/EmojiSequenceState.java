/*
 * Holds the cursor for walking a code-point sequence through a tree of ContentItem nodes. It
 * tracks the root, the current node, a state starting at 1, the latest code point and an offset.
 * reset returns to the root with state 1 and offset 0. shouldSkipEmoji judges the current node's
 * metadata.
 */
package app.tasks2;

import java.util.Arrays;

import r4.MetadataReader;

public final class EmojiSequenceState {
    public final int[] exceptions;
    public final boolean checkExceptions;
    public ContentItem current;
    public final ContentItem root;
    public int state = 1;
    public int codePoint;
    public int offset;
    public ContentItem lastNode;

    public EmojiSequenceState(ContentItem rootNode, boolean checkExceptions, int[] exceptions) {
        root = rootNode;
        current = rootNode;
        this.checkExceptions = checkExceptions;
        this.exceptions = exceptions;
    }

    public final void reset() {
        state = 1;
        current = root;
        offset = 0;
    }

    public final boolean shouldSkipEmoji() {
        MetadataReader node = current.metadata.getItem();
        int offset = node.fieldOffset(6);
        boolean skip = false;
        // A nonzero byte at metadata field 6 forces a skip before any other check.
        if (offset != 0 && node.buffer.get(offset + node.position) != 0) {
            return true;
        }
        // A last code point of 65039 skips regardless of the exception list.
        if (codePoint == 65039) {
            return true;
        }
        // Exceptions must be sorted for binarySearch. A null list means skip whenever checking is
        // on. A listed first code point is kept.
        if (checkExceptions) {
            if (exceptions == null) {
                skip = true;
            } else {
                int emojiAsDefaultStyle = Arrays.binarySearch(exceptions, current.metadata.codepointAt(0));
                if (emojiAsDefaultStyle < 0) {
                    skip = true;
                }
            }
        }
        return skip;
    }
}
