// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentCallback;

/**
 * Stand-in for the consent SDK's consent form. It has no UI: show counts the showing, uses the
 * form up (a form shows once) and closes it on the main looper with the stored status unchanged.
 */
public final class ConsentManager {
    public static int shownCount;
    public final ConsentInfoHolder holder;

    public ConsentManager(ConsentInfoHolder holder) {
        this.holder = holder;
    }

    /**
     * No form appears; the real form calls back only after the user closes it.
     */
    public final void show(Activity activity, ConsentCallback callback) {
        holder.formLoader.loadedForm.compareAndSet(this, null);
        shownCount++;
        new Handler(Looper.getMainLooper()).post(callback::handleConsent);
    }
}
