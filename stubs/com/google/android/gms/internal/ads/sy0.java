// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

/**
 * Stand-in for a library's merged base of read-only iterators (kind picks the merged class):
 * remove is refused.
 */
public abstract class sy0 implements Iterator {
    public final int kind;

    public sy0(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
