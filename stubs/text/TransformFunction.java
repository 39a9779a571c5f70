// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package text;

/**
 * Stand-in for a text library's transform: given the text and a position, it gives the item there.
 */
public interface TransformFunction extends BinaryFunction {
}
