// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.util;

/**
 * Stand-in for a runtime library's null checks: each throws NullPointerException for a null value.
 */
public final class ErrorMapper {

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
