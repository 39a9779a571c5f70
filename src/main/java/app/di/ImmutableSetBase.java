/*
 * Base for read-only sets, with a factory that removes duplicates and builds the set.
 * constructFromArray puts each element into an open-addressing table sized by chooseTableSize,
 * keeps the first occurrence of each value, and returns the shared empty set, a SingletonSet or a
 * RegularSet holding the table, mask, hash sum and compacted elements. equals first compares hash
 * codes when both sides are RegularSets, then checks size and containsAll.
 */
package app.di;

import java.util.Arrays;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {

    /**
     * Transient, so the list view is not serialized with the set.
     */
    public transient ImmutableListBase asList;

    /**
     * Returns the smallest doubled power of two whose 70% load still exceeds the size. For 3:
     * highestOneBit(2) = 2, doubled to 4 (2.8 < 3), then to 8 (5.6 >= 3), so 8. For 2 the result
     * is 4. Sizes from 751619276 upward get 2^30, and sizes from 2^30 upward are rejected.
     */
    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            do {
                highestOneBit += highestOneBit;
            } while (((double) highestOneBit) * 0.7d < ((double) max));
            return highestOneBit;
        } else if (max < 1073741824) {
            return 1073741824;
        } else {
            throw new IllegalArgumentException("collection too large");
        }
    }

    /**
     * Works on the first n slots of elements and rewrites them in place: unique elements are moved
     * to the front in order of first appearance, and the rest are set to null.
     */
    public static ImmutableSetBase constructFromArray(int n, Object... elements) {
        if (n == 0) {
            return (ImmutableSetBase) RegularSet.EMPTY;
        } else if (n == 1) {
            Object element = elements[0];
            // getClass makes a null single element throw NullPointerException.
            element.getClass();
            return new SingletonSet(element);
        } else {
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashSum = 0;
            int uniqueCount = 0;
            for (int index = 0; index < n; index++) {
                Object element = elements[index];
                if (element == null) {
                    throw new NullPointerException("at index " + index);
                }
                int hashCode = element.hashCode();
                // Spreads the hash bits before linear probing.
                int probe = (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
                while (true) {
                    // mask = tableSize - 1 wraps the probe into the table; on a slot held by an
                    // unequal element, the probe moves to the next slot (linear probing).
                    int slot = probe & mask;
                    Object existing = table[slot];
                    // An empty slot means the value is new: it is compacted to
                    // elements[uniqueCount], and its hash goes into hashSum, so duplicates add
                    // nothing to the sum.
                    if (existing == null) {
                        elements[uniqueCount] = element;
                        table[slot] = element;
                        hashSum += hashCode;
                        uniqueCount++;
                        break;
                    } else if (existing.equals(element)) {
                        break;
                    } else {
                        probe++;
                    }
                }
            }
            // Clears the slots that held duplicates, so after this call only the first uniqueCount
            // entries are set.
            Arrays.fill(elements, uniqueCount, n, null);
            // Input that held only copies of one value still becomes a SingletonSet.
            if (uniqueCount == 1) {
                Object first = elements[0];
                first.getClass();
                return new SingletonSet(first);
            }
            int halfTableSize = tableSize / 2;
            // Rebuilds when the unique count needs less than half the table. E.g. n = 6 gives a
            // table of 16; if only 2 values are unique, chooseTableSize(2) = 4 < 8, so the set is
            // rebuilt from those 2.
            if (chooseTableSize(uniqueCount) < halfTableSize) {
                return constructFromArray(uniqueCount, elements);
            }
            // Fewer than 3 unique values are trimmed to an exact-length array; otherwise the
            // working array is kept, null tail included.
            return new RegularSet(hashSum, mask, uniqueCount, uniqueCount < 3 ? Arrays.copyOf(elements, uniqueCount) : elements, table);
        }
    }

    @Override
    public abstract int hashCode();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A hash shortcut applies only when both sets are RegularSets; different hash codes then
        // prove inequality without scanning elements.
        if ((obj instanceof ImmutableSetBase) && (this instanceof RegularSet)) {
            ImmutableSetBase immutableSetBase = (ImmutableSetBase) obj;
            immutableSetBase.getClass();
            if ((immutableSetBase instanceof RegularSet) && hashCode() != obj.hashCode()) {
                return false;
            }
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // If containsAll throws NullPointerException or ClassCastException on the other set's
            // elements, the sets are reported unequal.
            try {
                return size() == set.size() && containsAll(set);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

}
