// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a collections library's list iterator over an immutable list, reading it with get.
 */
public final class ElementIterator extends IndexedListIterator {
    public final ImmutableListBase list;

    public ElementIterator(ImmutableListBase list, int index) {
        // list is still null for ImmutableListBase's shared empty iterator when that class is first
        // loaded through EmptyImmutableList; an empty iterator reads nothing.
        super(list == null ? 0 : list.size(), index);
        this.list = list;
    }

    @Override
    public Object elementAt(int index) {
        return this.list.get(index);
    }
}
