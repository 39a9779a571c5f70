/*
 * A Provider whose get builds a ClockModel from a TimeFormatter, a ClockModel made by an
 * ApplicationProvider, an AppContext and the fixed numbers 22 and 0.
 */
package app.di;

import app.image.ClockModel;

public final class CompositeProvider implements Provider {

    public final Factory firstProvider;
    public final Factory secondProvider;
    public final Factory thirdProvider;

    public CompositeProvider(Factory factory, ApplicationProvider applicationProvider, Factory appContextProvider) {
        this.firstProvider = factory;
        this.secondProvider = applicationProvider;
        this.thirdProvider = appContextProvider;
    }

    @Override
    public final ClockModel get() {
        // The second factory is cast back to ApplicationProvider so that its get returns a
        // ClockModel with no further cast; a factory of any other class here throws
        // ClassCastException.
        return new ClockModel(
            (TimeFormatter) this.firstProvider.get(),
            ((ApplicationProvider) this.secondProvider).get(),
            (AppContext) this.thirdProvider.get(),
            22,
            0
        );
    }
}
