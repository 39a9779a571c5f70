// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package tasks;

/**
 * Stand-in for the Tasks API's completion listener: told once when its task completes.
 */
public interface TaskCompleteListener {
    void onComplete(Task task);
}
