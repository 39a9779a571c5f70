// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import android.app.Application;

/**
 * Stand-in for a DI library's holder of the application context.
 */
public final class AppContext {
    public final Application application;

    public AppContext(Application application) {
        this.application = application;
    }
}
