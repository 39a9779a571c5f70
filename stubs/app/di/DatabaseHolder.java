// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's database holder, over the application's provider.
 */
public final class DatabaseHolder {
    public final InstanceProvider application;

    public DatabaseHolder(InstanceProvider application) {
        this.application = application;
    }
}
