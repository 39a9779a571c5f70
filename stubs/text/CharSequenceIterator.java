// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for a text library's iterator over a CharSequenceIterable: for each position from
 * startIndex up to (not including) endIndex it gives transform(input, position).
 */
public final class CharSequenceIterator implements Iterator {
    public final CharSequenceIterable source;
    public int position;

    public CharSequenceIterator(CharSequenceIterable source) {
        this.source = source;
        this.position = source.startIndex;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.source.endIndex;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.source.transform.apply(this.source.input, this.position++);
    }
}
