// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import java.util.Iterator;

/**
 * Stand-in for a collections library's base of read-only iterators: remove is refused.
 */
public abstract class UnmodifiableIterator implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
