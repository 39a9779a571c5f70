// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.database;

import android.os.IInterface;

/**
 * Stand-in for a database library's binder interface of the invalidation service a tracker binds to.
 */
public interface InvalidationService extends IInterface {
}
