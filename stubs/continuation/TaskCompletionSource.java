// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package continuation;

import tasks.TaskResult;

/**
 * Stand-in for the Tasks API's completion source: the side that completes its task. A result that
 * is an Exception fails the task with it.
 */
public final class TaskCompletionSource {
    public final TaskResult task = new TaskResult();

    public final void emitResult(Object value) {
        if (value instanceof Exception) {
            task.complete(null, (Exception) value, false);
        } else {
            task.complete(value, null, false);
        }
    }

    public final void emitEmpty(Object value) {
        task.complete(value, null, true);
    }
}
