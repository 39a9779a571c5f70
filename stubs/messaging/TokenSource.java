// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import continuation.TaskCompletionSource;
import tasks.Task;

/**
 * Stand-in for the messaging SDK's registration token: a random id made once and kept in the
 * app's prefs file "messaging", delivered through a task on the main looper.
 */
public final class TokenSource {
    public static Task getToken(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        TaskCompletionSource source = new TaskCompletionSource();
        source.emitResult(token);
        return source.task;
    }
}
