/*
 * A Provider that builds a new ClockModel on each get, from the current Application and AppContext
 * supplied by its two factories, the shared DateLabel.INSTANCE label, and the fixed numbers 23 and
 * 0.
 */
package app.di;

import android.app.Application;

import app.image.ClockModel;

public final class ApplicationProvider implements Provider {
    public final Factory applicationProvider;
    public final Factory contextProvider;

    public ApplicationProvider(InstanceProvider applicationHolder, Factory contextProvider) {
        this.applicationProvider = applicationHolder;
        this.contextProvider = contextProvider;
    }

    @Override
    public final ClockModel get() {
        // Both casts throw ClassCastException if a factory returns another type, so the first
        // factory must yield the Application and the second an AppContext.
        Application application = (Application) this.applicationProvider.get();
        AppContext appContext = (AppContext) this.contextProvider.get();
        PercentLabel label = DateLabel.INSTANCE;
        ProvisionChecks.checkNotNull(label);
        return new ClockModel(application,
            appContext,
            label,
            23,
            0
        );
    }

}
