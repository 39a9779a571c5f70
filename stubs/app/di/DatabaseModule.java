// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's database module: the application, its database holder and the
 * application-context provider.
 */
public final class DatabaseModule {
    public final InstanceProvider application;
    public final DatabaseHolder holder;
    public final Factory appContext;

    public DatabaseModule(InstanceProvider application, DatabaseHolder holder, Factory appContext) {
        this.application = application;
        this.holder = holder;
        this.appContext = appContext;
    }
}
