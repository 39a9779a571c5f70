// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.util;

/**
 * Stand-in for a collections library's index checks: they throw IndexOutOfBoundsException for an
 * index or range outside a list of the given size.
 */
public final class Preconditions {

    /** The message for a position index (0..size) out of range. */
    public static String badPositionIndex(int index, int size, String desc) {
        return index < 0
                ? desc + " (" + index + ") must not be negative"
                : desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /** start..end must be a range of positions in 0..size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    /** index must name an element, 0..size-1. */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }
}
