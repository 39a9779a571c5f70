// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.database;

import java.util.ArrayList;
import java.util.Collections;

import app.migration.SchemaMigration;

/**
 * Stand-in for a database library's migration container, which a database builder hands its
 * migrations to: it keeps them, in the order added.
 */
public final class MigrationContainer {
    public final ArrayList<SchemaMigration> migrations = new ArrayList<>();

    public void addMigrations(SchemaMigration[] added) {
        Collections.addAll(this.migrations, added);
    }
}
