// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.database;

import android.os.IInterface;

/**
 * Stand-in for a database library's binder interface through which a client is told which tables
 * were invalidated.
 */
public interface InvalidationCallback extends IInterface {
    void onTablesInvalidated(String[] tables);
}
