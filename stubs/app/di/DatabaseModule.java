// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import androidx.fragment.app.p;

/**
 * Stand-in for a DI library's database module: the application, its database holder and the
 * application-context provider.
 */
public final class DatabaseModule {
    public final p application;
    public final DatabaseHolder holder;
    public final Factory appContext;

    public DatabaseModule(p application, DatabaseHolder holder, Factory appContext) {
        this.application = application;
        this.holder = holder;
        this.appContext = appContext;
    }
}
