// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package text;

/**
 * Stand-in for a library's sequence of items: it can be walked, each walk with its own iterator.
 */
public interface ItemSequence extends Iterable {
}
