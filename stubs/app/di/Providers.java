// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's memoizing provider: the delegate is asked once, on the first get,
 * and every get gives that value.
 */
public final class Providers implements Factory {
    public Factory delegate;
    public Object value;

    public Providers(Factory delegate) {
        this.delegate = delegate;
    }

    public static Factory memoize(Factory delegate) {
        return new Providers(delegate);
    }

    @Override
    public synchronized Object get() {
        if (this.delegate != null) {
            this.value = this.delegate.get();
            this.delegate = null;
        }
        return this.value;
    }
}
