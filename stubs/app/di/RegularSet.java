// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import java.util.Iterator;

/**
 * Stand-in for a collections library's hashed immutable set, as ImmutableSetBase builds it: the
 * first size entries of elements in first-seen order, an open-addressed table of them (mask is its
 * length - 1) and the sum of their hash codes.
 */
public final class RegularSet extends ImmutableSetBase {
    public static final RegularSet EMPTY = new RegularSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

    public final transient int hashSum;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] elements;
    public final transient Object[] table;

    public RegularSet(int hashSum, int mask, int size, Object[] elements, Object[] table) {
        this.hashSum = hashSum;
        this.mask = mask;
        this.size = size;
        this.elements = elements;
        this.table = table;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj == null || this.table.length == 0) {
            return false;
        }
        // The same probe sequence as constructFromArray.
        for (int probe = (int) (Integer.rotateLeft((int) (obj.hashCode() * -862048943L), 15) * 461845907L); ; probe++) {
            Object existing = this.table[probe & this.mask];
            if (existing == null) {
                return false;
            }
            if (existing.equals(obj)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public int hashCode() {
        return this.hashSum;
    }

    @Override
    public Iterator iterator() {
        return new IndexedListIterator(this.size, 0) {
            @Override
            public Object elementAt(int index) {
                return elements[index];
            }
        };
    }

    @Override
    int copyIntoArray(Object[] array) {
        System.arraycopy(this.elements, 0, array, 0, this.size);
        return this.size;
    }
}
