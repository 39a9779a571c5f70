// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.remote.tasks;

import android.os.IBinder;

import app.database.ServiceConnectionHandler;
import app.remote.ServiceConnectionImpl;

/**
 * Stand-in for a library's task run when a service connects: the handler's ServiceConnectionImpl
 * keeps the service's binder.
 */
public final class ConnectedRunnable implements Runnable {
    public final ServiceConnectionHandler handler;
    public final IBinder binder;

    public ConnectedRunnable(ServiceConnectionHandler handler, IBinder binder) {
        this.handler = handler;
        this.binder = binder;
    }

    @Override
    public void run() {
        ((ServiceConnectionImpl) this.handler.owner).binder = this.binder;
    }
}
