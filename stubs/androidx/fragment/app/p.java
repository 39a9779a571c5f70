// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package androidx.fragment.app;

import app.di.Provider;

/**
 * Stand-in for a DI library's instance provider: it gives the instance it was made with.
 */
public final class p implements Provider {
    public final Object instance;

    public p(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
