// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's check on a provided value: checkNotNull throws NullPointerException for null.
 */
public final class ProvisionChecks {

    public static void checkNotNull(Object provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot provide null");
        }
    }
}
