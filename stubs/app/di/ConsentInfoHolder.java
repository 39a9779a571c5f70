// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import consent.ConsentFormListener;
import consent.ConsentInfoUpdateListener;
import consent.ConsentStatus;

/**
 * Stand-in for the consent SDK's consent information. There is no consent server: the status is
 * the one kept in the prefs file "consent" under "consent_status" (0, unknown, when none), which a
 * test sets as it wants. A form is available while consent applies (status 2 or 3).
 */
public final class ConsentInfoHolder {
    public final Object lock = new Object();
    public boolean initialized;
    public final Storage storage;
    public final FormLoader formLoader = new FormLoader();

    /** The SDK's own preferences. */
    public static final class Storage {
        public final SharedPreferences prefs;

        public Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }

    /** The form loaded and not yet shown. */
    public static final class FormLoader {
        public final AtomicReference<ConsentManager> loadedForm = new AtomicReference<>();
    }

    public ConsentInfoHolder(Context context) {
        this.storage = new Storage(context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    /**
     * 2 (REQUIRED) while consent applies to the user, that is at status 2 or 3; otherwise the
     * stored status (0 before the first update).
     */
    public final int getRequirementStatus() {
        int status;
        synchronized (lock) {
            status = initialized ? storage.prefs.getInt("consent_status", 0) : 0;
        }
        return status == ConsentStatus.OBTAINED ? ConsentStatus.REQUIRED : status;
    }

    /**
     * Reads the stored state on the main looper, loads a form while consent applies, then tells
     * listener (with that form) and formListener.
     */
    public final void requestConsentInfoUpdate(Activity activity, ConsentInfoUpdateListener listener, ConsentFormListener formListener) {
        // No request leaves the device: the update is only posted to the main looper, so the
        // listeners run after the test's next idle().
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (lock) {
                initialized = true;
            }
            ConsentManager form = new ConsentManager(this);
            formLoader.loadedForm.set(getRequirementStatus() == ConsentStatus.REQUIRED ? form : null);
            listener.onConsentInfoUpdated(form);
            formListener.onConsentFormLoaded();
        });
    }

    /** Forgets the stored status and any loaded form. */
    public final void reset() {
        synchronized (lock) {
            initialized = false;
        }
        storage.prefs.edit().remove("consent_status").commit();
        formLoader.loadedForm.set(null);
    }
}
