/*
 * Holds a string, start and end indices and a transform, and returns a new CharSequenceIterator
 * over itself each time iterator() is called.
 */
package text;

import java.util.Iterator;

public final class CharSequenceIterable implements ItemSequence {
    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;
    public final BinaryFunction transform;

    public CharSequenceIterable(String input, int startIndex, int endIndex, TransformFunction transform) {
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new CharSequenceIterator(this);
    }
}
