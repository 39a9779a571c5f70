/*
 * Drives the launcher activity under Robolectric: each test seeds stored settings, remote config
 * values or consent prefs first, then start() builds the activity and idles it so the list,
 * preview and consent flow reflect that state. titles() reads the rows in the order they are laid
 * out. press() and click() find a row by its string resource and click it like a user would, and
 * click() also returns the intent that the click launched. The remaining checks read the static
 * counters on ConsentManager and BannerAdManager, the stored prefs, and the log.
 */
package br.com.brarolor.wallpapersmartclock.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.BannerAdManager;
import app.di.ConsentManager;
import app.fontsettings.SettingViewHolder;
import app.settings.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import remoteconfig.RemoteConfig;

import testsupport.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen: its preview and rows, remote config's update and privacy rows, the consent
 * flow and the messaging token.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class LauncherScreenTest extends AppTest {

    /**
     * setup() runs the create, start and resume steps. idle() then drains work posted to the main
     * looper during startup, so rows and preview exist before anything is asserted.
     */
    static MainBaseActivity start() {
        MainBaseActivity activity = Robolectric.buildActivity(MainBaseActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The titles the list shows, top to bottom. */
    static List<String> titles(MainBaseActivity activity) {
        RecyclerView list = activity.settingsRecyclerView;
        List<String> titles = new ArrayList<>();
        // Only attached child views are read, so a row scrolled out of view would be missing. The
        // tall h1600dp qualifier on the class keeps every row laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((SettingViewHolder) list.getChildViewHolder(list.getChildAt(i))).settingText.getText().toString());
        }
        return titles;
    }

    /** Clicks the row titled by the string res, as a user does. */
    static void press(MainBaseActivity activity, int title) {
        // The child index equals the list position because titles() walks the children in order.
        // The assert stops the test at a missing title before getChildAt is called with -1.
        int i = titles(activity).indexOf(activity.getString(title));
        assertTrue(i >= 0);
        activity.settingsRecyclerView.getChildAt(i).performClick();
    }

    /** Clicks the row and gives the screen it started. */
    static Intent click(MainBaseActivity activity, int title) {
        press(activity, title);
        idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call gives
        // the screen this click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void startShowsPreviewOfStoredSettingsAndMenuRows() {
        // The colour is stored before start() so the first preview drawing reads it. Pixel (2,2)
        // lies in the background, which must then be red.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).setString("background_color_primary", "#FF0000");
        MainBaseActivity activity = start();
        assertEquals(List.of("Settings", "Models", "Test screen", "Share", "Review", "Other apps", "More information"), titles(activity));
        // assertSame shows that the image view displays the activity's own previewBitmap object.
        assertSame(activity.previewBitmap, ((BitmapDrawable) activity.preview.getDrawable()).getBitmap());
        assertEquals(Color.RED, activity.previewBitmap.getPixel(2, 2));
        // Defaults: no update or privacy address, consent unknown: nothing shown, no ads.
        assertEquals(0, ConsentManager.shownCount);
        assertFalse(BannerAdManager.adsGranted);
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainBaseActivity activity = start();
        assertEquals(MainSettingActivity.class.getName(), click(activity, R.string.launch_settings).getComponent().getClassName());
        assertEquals(ModelSettingActivity.class.getName(), click(activity, R.string.launch_models).getComponent().getClassName());
        assertEquals(TestScreenActivity.class.getName(), click(activity, R.string.launch_test_screen).getComponent().getClassName());
    }

    @Test
    public void rowsShareAndOpenTheAppsAddresses() {
        MainBaseActivity activity = start();
        String store = activity.getString(R.string.launch_url_store);
        Intent share = click(activity, R.string.launch_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        assertView(store, click(activity, R.string.launch_review));
        assertView(activity.getString(R.string.launch_url_apps), click(activity, R.string.launch_apps));
        assertView(activity.getString(R.string.launch_url_info), click(activity, R.string.launch_more_information));
    }

    @Test
    public void updateRowOnlyForAHigherVersionCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This installed versionCode is the number the remote address's versionCode is compared
        // against.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // There are three rejected values: the installed code itself, a non-number, and a higher
        // number with trailing text. If installed is 1, the last one gives
        // "...?versionCode=2versionCode=1", which must not count as 2.
        for (String code : new String[] {"" + installed, "x", installed + 1 + "versionCode=1"}) {
            RemoteConfig.getInstance().remote.put("open_update", "https://example.test/app?versionCode=" + code);
            assertFalse(titles(start()).contains("Update available"));
        }
        String address = "https://example.test/app?versionCode=" + (installed + 1);
        RemoteConfig.getInstance().remote.put("open_update", address);
        MainBaseActivity activity = start();
        // Only a strictly higher code adds the row, and it lands at position 1, right under
        // Settings.
        assertEquals("Update available", titles(activity).get(1));
        assertView(address, click(activity, R.string.launch_update));
    }

    @Test
    public void privacyRowFromRemoteConfig() {
        RemoteConfig.getInstance().remote.put("open_privacy_policy", "https://example.test/privacy");
        MainBaseActivity activity = start();
        List<String> titles = titles(activity);
        // The privacy row is appended after every fixed row, as the last title.
        assertEquals("Privacy policy", titles.get(titles.size() - 1));
        assertView("https://example.test/privacy", click(activity, R.string.launch_privacy_policy));
    }

    static void consentStatus(int status) {
        // commit() writes synchronously, so the status is on disk before the next start() or flow
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("consent_status", status).commit();
    }

    @Test
    public void consentFormOnlyWhenRequiredAdsOnlyWhenObtained() {
        // Status 1 neither shows the form nor adds the revoke row. Status 2 shows the form once
        // but still grants no ads.
        consentStatus(1);
        assertFalse(titles(start()).contains("Revoke ads consent"));
        assertEquals(0, ConsentManager.shownCount);
        consentStatus(2);
        assertFalse(titles(start()).contains("Revoke ads consent"));
        assertEquals(1, ConsentManager.shownCount);
        assertFalse(BannerAdManager.adsGranted);
    }

    @Test
    public void obtainedConsentGrantsAdsAndRevokeRowResetsIt() {
        consentStatus(3);
        MainBaseActivity activity = start();
        assertTrue(BannerAdManager.adsGranted);
        assertTrue(titles(activity).contains("Revoke ads consent"));
        // The count is taken after the first flow, so the later check measures only the rerun.
        int shown = ConsentManager.shownCount;
        press(activity, R.string.launch_revoke_consent);
        // Revoking removes the stored status key altogether rather than writing a new value.
        assertFalse(activity.consentInfo.storage.prefs.contains("consent_status"));
        // The flow runs again: a status now asking for consent gets the form shown.
        consentStatus(2);
        // The rerun reads prefs only when idle() runs it, so it sees the status 2 written after
        // the press.
        idle();
        assertEquals(shown + 1, ConsentManager.shownCount);
        assertFalse(BannerAdManager.adsGranted);
        assertFalse(titles(activity).contains("Revoke ads consent"));
        // Revoking launches no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void messagingTokenIsLogged() {
        MainBaseActivity activity = start();
        String token = activity.getSharedPreferences("messaging", Context.MODE_PRIVATE).getString("token", null);
        // The logged message must equal the token stored in the messaging prefs, not just any
        // entry under that tag.
        assertTrue(ShadowLog.getLogsForTag("FIREBASE_MESSAGE").stream().anyMatch(log -> log.msg.equals(token)));
    }
}
