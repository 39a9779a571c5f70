// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package tasks;

/**
 * Stand-in for the Tasks API's Task: the outcome of work that completes once. TaskResult is the
 * one implementation; its listeners run on the main looper.
 */
public interface Task {
    boolean isSuccessful();

    Object getResult();

    Exception getException();

    Task addOnCompleteListener(TaskCompleteListener listener);
}
