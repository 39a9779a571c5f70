// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package textinput;

/**
 * Stand-in for a text-input library's item that a click clears.
 */
public interface ClearableItem {
    void clear();
}
