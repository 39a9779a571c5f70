// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.remote;

import app.database.ServiceConnectionHandler;

/**
 * Stand-in for a database library's disconnect task: the handler's ServiceConnectionImpl lets go
 * of the service's binder.
 */
public final class DisconnectedRunnable implements Runnable {
    public final ServiceConnectionHandler handler;

    public DisconnectedRunnable(ServiceConnectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ((ServiceConnectionImpl) this.handler.owner).binder = null;
    }
}
