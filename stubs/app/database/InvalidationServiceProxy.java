// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.database;

import android.os.IBinder;

/**
 * Stand-in for the client-side proxy of an invalidation service in another process: it wraps the
 * remote binder.
 */
public final class InvalidationServiceProxy implements InvalidationService {
    public final IBinder remote;

    public InvalidationServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
