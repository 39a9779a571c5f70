// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package androidx.fragment.app;

/**
 * Stand-in for a DI library's check on a provided value: A throws NullPointerException for null.
 */
public final class c0_2 {

    public static void A(Object provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot provide null");
        }
    }
}
