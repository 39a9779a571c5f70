// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package consent;

import app.di.ConsentManager;

/**
 * Stand-in for the consent SDK's info-update listener: gets the manager that can show the form.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentManager consentManager);
}
