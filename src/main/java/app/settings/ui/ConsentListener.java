/*
 * Reacts to two consent events for a MainBaseActivity. After the consent info updates, a stored
 * status of 2 makes the consent manager show its form, with a ConsentAction of type 1 to run
 * afterwards. Once a form finishes loading, it is shown only if the loader actually holds one.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import app.di.ConsentInfoHolder;
import app.di.ConsentManager;

import consent.ConsentFormListener;
import consent.ConsentInfoUpdateListener;

public final class ConsentListener implements ConsentInfoUpdateListener, ConsentFormListener {
    public final MainBaseActivity activity;

    public ConsentListener(MainBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdated(ConsentManager consentManager) {
        MainBaseActivity activity = this.activity;
        ConsentInfoHolder consentInfo = activity.consentInfo;
        boolean initialized;
        synchronized (consentInfo.lock) {
            initialized = consentInfo.initialized;
        }
        // The stored status only counts once the consent info is initialized
        if ((initialized ? consentInfo.storage.prefs.getInt("consent_status", 0) : 0) == 2) {
            consentManager.show(activity, new ConsentAction(activity, 1));
        }
    }

    @Override
    public final void onConsentFormLoaded() {
        MainBaseActivity activity = this.activity;

        // An empty loadedForm reference means loading produced no form, so nothing is shown.
        if (activity.consentInfo.formLoader.loadedForm.get() != null) {
            activity.showConsentForm();
        }
    }
}
