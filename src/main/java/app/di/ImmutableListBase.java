/*
 * Read-only random-access list built on the subclass's size() and get(int). Searching, equality,
 * hashing and iteration all go through those two methods. iterator and listIterator hand out
 * ElementIterator cursors, with one shared instance for empty lists. subList returns this list,
 * the shared EMPTY list, or an ImmutableSubList view over this list's storage. Null is never found
 * by indexOf or lastIndexOf, and hashCode throws NullPointerException on a null element.
 */
package app.di;

import app.util.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ImmutableCollectionBase implements List, RandomAccess {

    /**
     * Single iterator instance that listIterator returns for every empty list.
     */
    public static final ElementIterator emptyIterator = new ElementIterator(EmptyImmutableList.EMPTY, 0);

    /**
     * Copies through get(i) into slots 0 to size-1 and returns the count, so any subclass that has
     * get and size works without its own copy.
     */
    @Override
    public int copyIntoArray(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        // Goes through indexOf, so contains(null) is always false.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        IndexedListIterator listIterator;
        Iterator it;
        // Identity, type and size are checked first, so elements are compared only when both lists
        // have equal length.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // A RandomAccess list is compared by index; any other list is walked with iterators. A
        // pair matches when it is the same reference or element.equals(other) holds, so a null
        // here against a non-null element means unequal.
        if ((list instanceof RandomAccess)) {
            for (int i = 0; i < size; i++) {
                Object element = get(i);
                Object other = list.get(i);
                if (element == other) {
                    continue;
                } else if (element == null) {
                    return false;
                } else {
                    if (!element.equals(other)) {
                        return false;
                    }
                }
            }
            return true;
        }
        listIterator = listIterator(0);
        it = list.iterator();
        while (listIterator.hasNext()) {
            if (!it.hasNext()) {
                return false;
            }
            Object next = listIterator.next();
            Object otherNext = it.next();
            if (next == otherNext) {
                continue;
            } else if (next == null) {
                return false;
            } else {
                if (!next.equals(otherNext)) {
                    return false;
                }
            }
        }
        // This list is exhausted, so the other one must be exhausted too; extra elements there
        // make the lists unequal.
        return !it.hasNext();
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int index = 0; index < size; index++) {
            // (hash << 5) - hash equals hash * 31, the java.util.List formula; e.g. [1, 2] gives
            // 1*31+1 = 32, then 32*31+2 = 994.
            hash = ((hash << 5) - hash) + get(index).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument returns -1 at once; otherwise the first i where obj.equals(get(i)) holds
        // is returned.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the first match found is the highest index holding the value.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableListBase subList(int fromIndex, int toIndex) {
        // Bounds are checked against this list's size before the range length is taken.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // The full range returns this list and an empty range returns the shared EMPTY; otherwise
        // a view is made, e.g. size 5 with subList(1, 4) gives ImmutableSubList(this, 1, 3).
        return length == size()
                ? this
                : length == 0
                    ? EmptyImmutableList.EMPTY
                    : new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public final ElementIterator listIterator(int index) {
        int size = size();
        // index may equal size, which is the position after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(index, size, "index"));
        }
        // Empty lists all get the shared emptyIterator rather than a new one.
        return isEmpty()
                ? (ElementIterator) emptyIterator
                : new ElementIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException();
    }
}
