// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;

import app.migration.SchemaMigration;

/**
 * Stand-in for a library's merged class (kind picks it) used as the container a database builder
 * hands its migrations to: a keeps them, in the order added.
 */
public final class y_2 {
    public final int kind;
    public final ArrayList<SchemaMigration> migrations = new ArrayList<>();

    public y_2(int kind) {
        this.kind = kind;
    }

    public void a(SchemaMigration[] added) {
        Collections.addAll(this.migrations, added);
    }
}
