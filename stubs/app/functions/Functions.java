// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.functions;

import app.di.Provider;

/**
 * Stand-in for a library's function constants. IDENTITY is the identity: as a provider it gives
 * itself.
 */
public final class Functions implements Provider {
    public static final Functions IDENTITY = new Functions();

    @Override
    public Object get() {
        return this;
    }
}
