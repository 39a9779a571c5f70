// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tasks API's task implementation. It completes once (later completions are
 * ignored); every listener is posted to the main looper, also when added after completion.
 * empty marks a success that carries no value.
 */
public final class TaskResult implements Task {
    public boolean complete;
    public boolean empty;
    public Object result;
    public Exception exception;
    public final List<TaskCompleteListener> listeners = new ArrayList<>();

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        // This gives null before completion or after a failure, unlike the Tasks API's Task, which
        // throws an IllegalStateException before completion and a RuntimeExecutionException that
        // wraps the failure.
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized Task addOnCompleteListener(TaskCompleteListener listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public synchronized void complete(Object result, Exception exception, boolean empty) {
        if (complete) {
            return;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        this.empty = empty;
        for (TaskCompleteListener listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    public final void post(TaskCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
