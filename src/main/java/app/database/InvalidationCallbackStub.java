/*
 * Receives invalidation callbacks over Binder. onTransact hands every transaction to
 * dispatchTransaction, which answers the descriptor query, decodes code 1 as a string array of
 * table names for onTablesInvalidated, and leaves any other code to Binder's default handling.
 * onTablesInvalidated only queues the work on the tracker's executor, so the binder thread returns
 * at once.
 */
package app.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Executor;

import app.tasks.ActionRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidationCallbackStub extends Binder implements InvalidationCallback {

    public static final int defaultFlags = 0;
    public final InvalidationTracker tracker;

    public InvalidationCallbackStub(InvalidationTracker tracker) {
        this.tracker = tracker;
        // Registering the descriptor lets queryLocalInterface with this name return this object in
        // the same process instead of a proxy.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        return dispatchTransaction(code, parcel, parcel2, flags);
    }

    @Override
    public final void onTablesInvalidated(String[] tables) {
        Intrinsics.checkNotNullParameter(tables, "tables");
        InvalidationTracker tracker = this.tracker;
        Executor executor = tracker.executor;
        ActionRunnable action = new ActionRunnable(tracker, 6, tables);
        executor.execute(action);
    }

    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes in the user transaction range 1 to 0xFFFFFF must carry this interface token;
        // enforceInterface throws SecurityException when the parcel's token differs.
        if (code >= 1 && code <= 16777215) {
            parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
        }
        // Interface descriptor query from the binder framework.
        if (code == 1598968902) {
            reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, parcel, reply, flags);
        }
        onTablesInvalidated(parcel.createStringArray());
        return true;
    }

}
