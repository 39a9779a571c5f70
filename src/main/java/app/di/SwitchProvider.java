/*
 * A Provider whose get picks its product by kind: kind 0 wraps the delegate's Application in a new
 * AppContext, and any other kind returns a new TimeFormatter for DateLabel.INSTANCE without
 * reading the delegate.
 */
package app.di;

import android.app.Application;

public final class SwitchProvider implements Provider {
    public final int kind;
    public final Factory delegate;

    public SwitchProvider(Provider provider, int kind) {
        this.kind = kind;
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new AppContext((Application) this.delegate.get());
            // Every kind other than 0 lands here.
            default:
                PercentLabel label = DateLabel.INSTANCE;
                ProvisionChecks.checkNotNull(label);
                return new TimeFormatter(label);
        }
    }
}
