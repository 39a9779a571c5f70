/*
 * Keeps remote invalidation callbacks for a MultiInstanceInvalidationService and, when a
 * callback's process dies, removes that callback's key from the service's s.
 */
package app.database;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidationCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        // The cookie is cast to Integer and used as the key to remove; a cookie that is not an
        // Integer makes this cast throw ClassCastException.
        this.service.s.remove((Integer) cookie);
    }
}
