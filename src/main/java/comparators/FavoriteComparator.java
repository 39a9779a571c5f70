/*
 * Sorts ";"-joined entries by their leading field, compared as plain strings.
 */
package comparators;

import java.util.Comparator;

/**
 * Orders saved entries by their name, the part before the first ";". Names are "f" followed by
 * the save time in milliseconds, so the oldest entry comes first.
 */
public final class FavoriteComparator implements Comparator<String> {

    /**
     * kind is not used; every caller passes 1.
     */
    public FavoriteComparator(int kind) {
    }

    @Override
    public final int compare(String first, String second) {
        // Lexicographic: "f10" sorts before "f9", so this follows save time only while the numbers
        // have the same length.
        return first.split(";", 2)[0].compareTo(second.split(";", 2)[0]);
    }
}
