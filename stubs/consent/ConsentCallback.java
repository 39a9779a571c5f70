// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package consent;

/**
 * Stand-in for the consent SDK's form-dismissed callback: runs when a shown consent form closes.
 */
public interface ConsentCallback {
    void handleConsent();
}
