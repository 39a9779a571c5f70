// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a collections library's shared empty immutable list.
 */
public final class EmptyImmutableList extends ImmutableListBase {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList();

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("index " + index + ", size 0");
    }
}
