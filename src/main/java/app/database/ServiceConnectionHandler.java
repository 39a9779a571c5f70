/*
 * Routes binder connect and disconnect events to one of two owners, chosen by kind. For an
 * InvalidationTracker it stores the service interface on the tracker and runs the tracker's
 * connect or disconnect runnable on the tracker's executor. For a ServiceConnectionImpl it logs
 * the event and posts a runnable to that object; the runnable carries this handler, and on connect
 * also the binder.
 */
package app.database;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.Executor;

import app.remote.DisconnectedRunnable;
import app.remote.ServiceConnectionImpl;
import app.remote.tasks.ConnectedRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceConnectionHandler implements ServiceConnection {

    // 0: owner is an InvalidationTracker, otherwise a ServiceConnectionImpl.
    public final int kind;
    public final Object owner;

    public ServiceConnectionHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (kind) {
            default:
                // Any kind other than 0 treats the owner as a ServiceConnectionImpl, so a
                // mismatched owner throws ClassCastException here.
                ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) owner;
                serviceConnectionImpl.logger.log(4, "ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{componentName});
                serviceConnectionImpl.post(new ConnectedRunnable(this, iBinder));
                break;
            case 0:
                Intrinsics.checkNotNullParameter(componentName, "name");
                Intrinsics.checkNotNullParameter(iBinder, "service");
                InvalidationTracker tracker = (InvalidationTracker) owner;
                IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
                // In the same process queryLocalInterface returns the service object itself, which
                // is used directly; across processes it returns null, and the raw binder is
                // wrapped in an InvalidationServiceProxy.
                tracker.service = (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof InvalidationService)) ? new InvalidationServiceProxy(iBinder) : (InvalidationService) iInterfaceQueryLocalInterface;
                Executor executor = tracker.executor;
                // The service field is assigned before connectRunnable is queued, so the runnable
                // finds it already set.
                Runnable runnable = tracker.connectRunnable;
                executor.execute(runnable);
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (kind) {
            default:
                ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) owner;
                serviceConnectionImpl.logger.log(4, "ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{componentName});
                serviceConnectionImpl.post(new DisconnectedRunnable(this));
                break;
            case 0:
                Intrinsics.checkNotNullParameter(componentName, "name");
                InvalidationTracker tracker = (InvalidationTracker) owner;
                Executor executor = tracker.executor;
                Runnable runnable = tracker.disconnectRunnable;
                executor.execute(runnable);
                // The service reference is cleared on this callback thread right after the
                // disconnect runnable is queued, without waiting for that runnable to run.
                tracker.service = null;
                break;
        }
    }
}
