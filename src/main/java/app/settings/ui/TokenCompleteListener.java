/*
 * Completion callback with two modes. Type 0 logs the result of fetching a messaging registration
 * token, with a warning that carries the exception on failure. Any other type forwards the task's
 * outcome to a TaskCompletionSource target. On success it emits either an empty signal or the
 * result; on failure it emits the exception mapped by ErrorMapper, also through emitResult.
 */
package app.settings.ui;

import android.util.Log;

import tasks.TaskCompleteListener;
import tasks.Task;
import tasks.TaskResult;

import continuation.TaskCompletionSource;

import errors.ErrorMapper;

public final class TokenCompleteListener implements TaskCompleteListener {
    public final int type;
    public final Object target;

    public TokenCompleteListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0: {
                if (!task.isSuccessful()) {
                    Log.w("FIREBASE_MESSAGE", "Fetching FCM registration token failed", task.getException());
                } else {
                    String token = (String) task.getResult();
                    Log.d("FIREBASE_MESSAGE", token);
                }
                break;
            }
            default: {
                Exception exception = task.getException();
                if (exception == null) {
                    // The task is cast to TaskResult to read empty, so in forwarding mode it must
                    // be that class.
                    if (((TaskResult) task).empty) {
                        ((TaskCompletionSource) target).emitEmpty(null);
                    } else {
                        ((TaskCompletionSource) target).emitResult(task.getResult());
                    }
                } else {
                    ((TaskCompletionSource) target).emitResult(ErrorMapper.map(exception));
                }
            }
        }
    }
}
