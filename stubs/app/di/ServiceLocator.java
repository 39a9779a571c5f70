// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

/**
 * Stand-in for a DI library's service locator: it holds the graph's providers and modules.
 */
public final class ServiceLocator {
    public final InstanceProvider application;
    public final Factory functions;
    public final Factory appContext;
    public final Factory imageLoader;
    public final DatabaseModule database;
    public final CompositeProvider clocks;
    public final Factory timeFormatter;

    public ServiceLocator(InstanceProvider application, Factory functions, Factory appContext, Factory imageLoader,
            DatabaseModule database, CompositeProvider clocks, Factory timeFormatter) {
        this.application = application;
        this.functions = functions;
        this.appContext = appContext;
        this.imageLoader = imageLoader;
        this.database = database;
        this.clocks = clocks;
        this.timeFormatter = timeFormatter;
    }
}
