// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import androidx.fragment.app.p;

/**
 * Stand-in for a DI library's database holder, over the application's provider.
 */
public final class DatabaseHolder {
    public final p application;

    public DatabaseHolder(p application) {
        this.application = application;
    }
}
