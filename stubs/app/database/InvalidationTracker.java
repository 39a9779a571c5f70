// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.database;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Stand-in for a database library's invalidation tracker, as its callers use it: the executor its
 * work runs on, the service it is bound to, the runnables run when that service connects and
 * disconnects, and the names of the tables it was told are invalid.
 */
public final class InvalidationTracker {
    public Executor executor;
    public final Runnable connectRunnable;
    public final Runnable disconnectRunnable;
    public InvalidationService service;
    public final Set<String> invalidatedTables = new LinkedHashSet<>();

    public InvalidationTracker(Executor executor, Runnable connectRunnable, Runnable disconnectRunnable) {
        this.executor = executor;
        this.connectRunnable = connectRunnable;
        this.disconnectRunnable = disconnectRunnable;
    }

    /**
     * Only records the names, each once and in first-seen order, whereas a real tracker goes on to
     * notify its observers.
     */
    public synchronized void notifyTables(String[] tables) {
        Collections.addAll(this.invalidatedTables, tables);
    }
}
