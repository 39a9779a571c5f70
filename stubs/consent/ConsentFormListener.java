// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package consent;

/**
 * Stand-in for the consent SDK's form-load listener: told after an info update whether or not a
 * form became available (the holder's formLoader.loadedForm).
 */
public interface ConsentFormListener {
    void onConsentFormLoaded();
}
