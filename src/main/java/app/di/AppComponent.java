/*
 * Builds the app's object graph around one Application. The application is wrapped in an
 * InstanceProvider, and each provider built from it is passed into later ones, ending in
 * mainProvider, which wraps a ClockModel given the context provider, a ServiceLocator and the
 * image loader. The fields are final and later providers take earlier ones as arguments, so the
 * order of steps in the constructor must be kept. getInstance creates one shared component lazily,
 * under a class-level lock.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.background.BackgroundHolder;
import app.defaults.ImageOptionsDefaults;
import app.functions.Functions;
import app.image.ClockModel;
import app.image.ImageLoader;
import app.options.ImageOptions;

public final class AppComponent {
    /**
     * Shared component, assigned by getInstance while it holds the class lock.
     */
    public static AppComponent instance;

    public final AppComponent self;

    public final InstanceProvider applicationHolder;
    public final Factory appContextProvider;
    public final Factory functionProvider;
    public final Factory imageLoaderProvider;
    public final Factory timeFormatterProvider;
    public final ApplicationProvider applicationProvider;
    public final Factory mainProvider;

    public AppComponent(Application application) {
        this.self = this;
        // The null check runs before any provider is built, so a null application fails at once
        // instead of inside a later provider's get.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }

        applicationHolder = new InstanceProvider(application);
        // SwitchProvider kind 0 turns the Application held by applicationHolder into an
        // AppContext.
        appContextProvider = Providers.memoize(new SwitchProvider(applicationHolder, 0));
        functionProvider = Providers.memoize(Functions.IDENTITY);

        BackgroundHolder backgroundHolder = new BackgroundHolder(self);
        ImageOptions imageOptions = ImageOptionsDefaults.INSTANCE;

        imageLoaderProvider = Providers.memoize(new ImageLoader(backgroundHolder, imageOptions));
        DatabaseHolder databaseHolder = new DatabaseHolder(applicationHolder);
        DatabaseModule databaseModule = new DatabaseModule(applicationHolder, databaseHolder, appContextProvider);

        // Any kind other than 0 makes SwitchProvider build a TimeFormatter from
        // DateLabel.INSTANCE.
        timeFormatterProvider = Providers.memoize(new SwitchProvider(imageOptions, 1));
        applicationProvider = new ApplicationProvider(applicationHolder, appContextProvider);
        CompositeProvider compositeProvider = new CompositeProvider(timeFormatterProvider, applicationProvider, appContextProvider);

        // Has to come after every provider it receives, because each of those must already be
        // assigned when it is passed in.
        ServiceLocator serviceLocator = new ServiceLocator(applicationHolder, functionProvider, appContextProvider, imageLoaderProvider, databaseModule, compositeProvider, timeFormatterProvider);

        mainProvider = Providers.memoize(new ClockModel(appContextProvider, serviceLocator, imageLoaderProvider, 24, 0));
    }

    public static AppComponent getInstance(Context context) {
        synchronized (AppComponent.class) {
            if (instance == null) {
                // getApplicationContext lets an Activity or Service context still yield the
                // Application; the cast throws ClassCastException if the application context is
                // not an Application.
                instance = new AppComponent((Application) context.getApplicationContext());
            }
            return instance;
        }
    }
}
