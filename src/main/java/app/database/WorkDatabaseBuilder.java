/*
 * Collects the settings used to build the WorkDatabase. The constructor fixes the context, name
 * and defaults, and addMigrations registers schema migrations, recording each one's start and end
 * versions in migrationVersions before passing them on to migrationContainer.
 */
package app.database;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import app.migration.SchemaMigration;
import app.sqlite.OpenHelperFactory;

public final class WorkDatabaseBuilder {

    public boolean allowMainThreadQueries;
    public final Context context;
    public final Class databaseClass;
    public Executor queryExecutor;
    public HashSet migrationVersions;
    public final ArrayList callbacks;
    public final ArrayList typeConverters;
    public final ArrayList migrations;
    public Executor transactionExecutor;
    public boolean allowMigrationFallback;
    public final int journalMode;
    public boolean multiInstanceInvalidation;
    public final MigrationContainer migrationContainer;
    public final String name;
    public final LinkedHashSet autoMigrationSpecs;
    public OpenHelperFactory openHelperFactory;
    public final long autoCloseTimeout;

    public WorkDatabaseBuilder(Context context, String name) {
        this.context = context;
        this.databaseClass = WorkDatabase.class;
        this.name = name;
        this.migrations = new ArrayList();
        this.callbacks = new ArrayList();
        this.typeConverters = new ArrayList();
        this.journalMode = 1;
        this.allowMigrationFallback = true;
        this.autoCloseTimeout = -1L;
        this.migrationContainer = new MigrationContainer();
        this.autoMigrationSpecs = new LinkedHashSet();
    }

    public final void addMigrations(SchemaMigration... migrationArr) {
        // migrationVersions stays null until the first addMigrations call creates it.
        if (this.migrationVersions == null) {
            this.migrationVersions = new HashSet();
        }
        for (SchemaMigration migration : migrationArr) {
            // Both ends of every migration go into the set, so migrations from 1 to 2 and from 2
            // to 3 give the versions {1, 2, 3}; duplicates collapse.
            this.migrationVersions.add(migration.startVersion);
            this.migrationVersions.add(migration.endVersion);
        }
        // The container receives a new copy of the array, so later changes to the caller's array
        // do not reach it.
        this.migrationContainer.addMigrations(Arrays.copyOf(migrationArr, migrationArr.length));
    }
}
