/*
 * A read-only view of a contiguous range of a parent list. It copies nothing: each read adds
 * offset and checks against length, then goes to the parent. Nested subList calls resolve against
 * the parent, so views never stack.
 */
package app.di;

import app.util.Preconditions;

public final class ImmutableSubList extends ImmutableListBase {

    public final ImmutableListBase parentList;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableListBase parent, int offset, int length) {
        this.parentList = parent;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Offsets are added to the parent's own start, so toArray can copy straight from the shared
     * backing array; e.g. parent start 0, offset 2, length 3 gives the range 2 to 5.
     */
    @Override
    public final int getStartOffset() {
        return this.parentList.getStartOffset() + this.offset;
    }

    @Override
    public final int getEndOffset() {
        return this.parentList.getStartOffset() + this.offset + this.length;
    }

    @Override
    public final Object[] getInternalArray() {
        return this.parentList.getInternalArray();
    }

    /**
     * A view of a view is taken from the parent with shifted bounds; e.g. offset 2 and subList(1,
     * 3) become parent.subList(3, 5).
     */
    @Override
    public final ImmutableListBase subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        int start = this.offset;
        return this.parentList.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's length before the offset is added.
        Preconditions.checkElementIndex(index, this.length);
        return this.parentList.get(index + this.offset);
    }

}
