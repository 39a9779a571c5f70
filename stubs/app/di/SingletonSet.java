// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import java.util.Iterator;

/**
 * Stand-in for a collections library's immutable set of one (non-null) element.
 */
public final class SingletonSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    @Override
    public boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public Iterator iterator() {
        return new IndexedListIterator(1, 0) {
            @Override
            public Object elementAt(int index) {
                return element;
            }
        };
    }

    @Override
    int copyIntoArray(Object[] array) {
        array[0] = this.element;
        return 1;
    }
}
