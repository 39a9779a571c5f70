/*
 * Pure static helpers with no state.
 */
package app.util;

/**
 * Ids of the app's unboxed enums (background format, date format, date separator): the ids run
 * from 1 to the value count, and an id's ordinal is one less.
 */
public final class GradientType {

    /**
     * values(3) gives {1, 2, 3}, and ordinalOf(3) gives 2. A count of 0 gives an empty array.
     */
    public static int[] values(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    public static int ordinalOf(int id) {
        return id - 1;
    }
}
