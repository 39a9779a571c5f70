// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package text;

/**
 * Stand-in for a library's base class of text sources; text.AbstractTextSource adds nothing to it.
 */
public abstract class BaseSource {
}
