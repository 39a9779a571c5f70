// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package text;

/**
 * Stand-in for a library's function of two arguments.
 */
public interface BinaryFunction {
    Object apply(Object first, Object second);
}
