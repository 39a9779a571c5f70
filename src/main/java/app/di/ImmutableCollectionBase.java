/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException. toArray
 * either copies a range straight out of a backing array, when a subclass exposes one through
 * getInternalArray with start and end offsets, or falls back to the subclass's copyIntoArray.
 */
package app.di;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Read only when getInternalArray returns non-null, so a subclass that exposes an array must
     * override both offset methods as well.
     */
    int getStartOffset() {
        throw new UnsupportedOperationException();
    }

    int getEndOffset() {
        throw new UnsupportedOperationException();
    }

    Object[] getInternalArray() {
        return null;
    }

    /**
     * Writes the elements into the given array from index 0; toArray sizes the array first, so it
     * always holds at least size() slots.
     */
    abstract int copyIntoArray(Object[] array);

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passing the shared empty array makes the typed overload allocate a fresh Object[] of exactly
     * size() elements, e.g. size 3 gives a new Object[3].
     */
    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // getClass throws NullPointerException for a null array before any size work is done.
        array.getClass();

        int size = size();
        int length = array.length;
        // A too-small array is replaced, never partly filled. With a backing array, copyOfRange
        // takes offsets start to end in the caller's array type; e.g. offsets 2 and 5 give three
        // elements.
        if (length < size) {
            Object[] internalArray = getInternalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, getStartOffset(), getEndOffset(), array.getClass());
            }

            // copyOf with length 0 yields an empty array of the caller's runtime component type,
            // which is then grown to size, so the result keeps the requested element type.
            Object[] object = length != 0
                ? Arrays.copyOf(array, 0)
                : array;

            array = Arrays.copyOf(object, size);
        } else if (length > size) {
            // In a longer array, the slot right after the last element is nulled and later slots
            // are left as they were; e.g. size 2 in a length-5 array clears only index 2.
            array[size] = null;
        }
        copyIntoArray(array);
        return array;
    }

}
