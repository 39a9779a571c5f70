/*
 * Runs when the consent flow reports back to a MainBaseActivity, re-reading the stored consent
 * status and then always showing the consent form. In both branches a stored status of 3 grants
 * ads consent. The non-zero type also adds or removes the revoke-consent menu item depending on
 * whether consent is still required. ConsentListener creates it with type 1.
 */
package app.settings.ui;

import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import app.di.ConsentInfoHolder;

import consent.ConsentCallback;
import consent.ConsentStatus;

public final class ConsentAction implements ConsentCallback {
    public final int actionType;
    public final MainBaseActivity activity;

    public ConsentAction(MainBaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void handleConsent() {
        MainBaseActivity activity = this.activity;

        switch (actionType) {
            case 0: {
                ConsentInfoHolder consentInfo = activity.consentInfo;
                boolean initialized;
                // The initialized flag is read under the holder's lock; until it is set the stored
                // value is ignored and the status counts as 0, so nothing is granted.
                synchronized (consentInfo.lock) {
                    initialized = consentInfo.initialized;
                }
                if ((initialized ? consentInfo.storage.prefs.getInt("consent_status", 0) : 0) == 3) {
                    activity.grantAdsConsent();
                }
                activity.showConsentForm();
                break;
            }
            default: {
                ConsentInfoHolder consentInfo = activity.consentInfo;
                boolean initialized;
                synchronized (consentInfo.lock) {
                    initialized = consentInfo.initialized;
                }
                if ((initialized ? consentInfo.storage.prefs.getInt("consent_status", 0) : 0) == 3) {
                    activity.grantAdsConsent();

                    // Reached only after a grant: the revoke item is added while consent is
                    // required and removed otherwise.
                    if (activity.consentInfo.getRequirementStatus() == ConsentStatus.REQUIRED) {
                        activity.menuItems.add(activity.revokeConsentItem);
                    } else {
                        activity.menuItems.remove(activity.revokeConsentItem);
                    }
                }

                activity.showConsentForm();
                break;
            }
        }
    }
}
