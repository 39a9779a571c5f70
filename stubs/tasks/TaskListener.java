// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package tasks;

/**
 * Stand-in for the Tasks API's listener type that a ListenerRegistry keeps as its keys.
 */
public interface TaskListener {
}
