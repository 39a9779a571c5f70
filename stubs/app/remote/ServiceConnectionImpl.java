// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.remote;

import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for a library's owner of a service connection: it logs the connection's events, runs
 * their handling on its handler, and holds the service's binder while connected.
 */
public final class ServiceConnectionImpl {
    public final Logger logger;
    public final Handler handler;
    public IBinder binder;

    public ServiceConnectionImpl(String tag, Handler handler) {
        this.logger = new Logger(tag);
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    /** Writes formatted messages to the Android log under a tag. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void log(int priority, String format, Object[] args) {
            Log.println(priority, this.tag, String.format(Locale.US, format, args));
        }
    }
}
