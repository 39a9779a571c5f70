// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.remote;

import app.database.ServiceConnectionHandler;

/**
 * Stand-in for a library's merged task (kind picks the merged class; 1 is the disconnect): the
 * handler's ServiceConnectionImpl lets go of the service's binder.
 */
public final class DisconnectedRunnable implements Runnable {
    public final int kind;
    public final ServiceConnectionHandler handler;

    public DisconnectedRunnable(int kind, ServiceConnectionHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        ((ServiceConnectionImpl) this.handler.owner).binder = null;
    }
}
