// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package androidx.room;

import java.util.HashMap;

/**
 * Stand-in for a database library's multi-instance invalidation service, as its callers use it:
 * s maps each registered client id to its database name.
 */
public class MultiInstanceInvalidationService {
    /**
     * Room's class of this name is an Android Service; this stub is a plain class that holds only
     * the map.
     */
    public final HashMap<Integer, String> s = new HashMap<>();
}
