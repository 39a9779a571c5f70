/*
 * A bidirectional list iterator over positions 0 to size, with a cursor that subclasses turn into
 * elements through elementAt. next reads at the cursor and then advances it, and previous steps
 * back and then reads. add and set always throw UnsupportedOperationException.
 */
package app.di;

import app.util.Preconditions;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends UnmodifiableIterator implements ListIterator {
    public final int size;
    /**
     * The cursor is the position next() will read. E.g. size 3 and index 1: next() returns
     * elementAt(1) and leaves 2, then previous() returns elementAt(1) and leaves 1.
     */
    public int index;

    public IndexedListIterator(int size, int index) {
        // Start positions run from 0 to size inclusive; size means starting after the last
        // element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(index, size, "index"));
        }

        this.size = size;
        this.index = index;
    }

    public final void rejectAdd(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void rejectSet(Object obj) {
        throw new UnsupportedOperationException();
    }

    public abstract Object elementAt(int index);

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return elementAt(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void add(Object obj) {
        rejectAdd(obj);
        // rejectAdd is final and always throws, so this line is never reached.
        throw null;
    }

    @Override
    public final void set(Object obj) {
        rejectSet(obj);
        throw null;
    }
}
