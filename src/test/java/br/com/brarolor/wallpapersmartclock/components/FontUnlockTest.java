/*
 * Drives the font picker the way a user reaches it, from the font row of the font settings screen.
 * Before that, a test sets the remote "ads_reward_enable" value and, where needed, the stored
 * "font_unlock" list. states then reads the first six rows into a string of s and l, checking each
 * row's colour and button on the way; row i stands for font_000(i+1). Unlock tests queue a
 * RewardedAd in RewardedAd.testAd before each click, because each load takes that ad, and then
 * check the saved list, a recreate and a reopen. The fixed screen size in @Config gives the list a
 * known height for the rows read by position.
 */
package br.com.brarolor.wallpapersmartclock.components;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.activity.FontSettingActivity;
import br.com.brarolor.wallpapersmartclock.activity.MainBaseActivity;

import app.ads.BannerAdManager;
import app.fontsettings.UnlockFontViewHolder;
import app.settings.SettingsStore;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import remoteconfig.RemoteConfig;
import testsupport.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The font picker's rewarded unlock (remote config "ads_reward_enable", the "font_unlock"
 * preference, the ad stand-in) and the banners of the settings screens.
 */
@Config(qualifiers = "w411dp-h820dp")
public class FontUnlockTest extends AppTest {

    /** Opens the font picker the way the user does: the font row of the font settings screen. */
    private ActivityController<SelectSettingRadioFontActivity> openPicker() {
        // setup() runs the screen through create, start and resume, so the list has laid out its
        // rows and position 0 has a holder to click.
        FontSettingActivity settings = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.rcvSettings);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records the click's intent and does not start it; building the picker
        // from that intent gives it exactly the extras the settings screen sends.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(SelectSettingRadioFontActivity.class, intent).setup();
    }

    private static UnlockFontViewHolder row(SelectSettingRadioFontActivity picker, int position) {
        // Runs what earlier clicks posted before a row is read; without it a row would still show
        // its state from before the click, as the loader check in the no-ad test shows.
        idle();
        RecyclerView list = picker.findViewById(R.id.rcvSelectSettings);
        // Null when the row is not laid out, and states would then fail on it.
        return (UnlockFontViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** One letter a row: s an enabled font without button, l a locked one (low colour) with it. */
    private static String states(SelectSettingRadioFontActivity picker) {
        StringBuilder sb = new StringBuilder();
        // The assert below ties the text colour (primary when enabled, low primary when locked)
        // and the button's visibility to isEnabled, so one letter stands for all three.
        int low = picker.getColor(R.color.colorPrimaryLow);
        for (int i = 0; i < 6; i++) {
            UnlockFontViewHolder h = row(picker, i);
            boolean on = h.radioButton.isEnabled();
            assertEquals(on ? picker.getColor(R.color.colorPrimary) : low, h.radioButton.getCurrentTextColor());
            sb.append(on ? 's' : 'l');
            assertEquals(on ? View.GONE : View.VISIBLE, h.unlockButton.getVisibility());
        }
        return sb.toString();
    }

    /** The banner at the foot of a settings screen. */
    private static AdView banner(FontSettingActivity screen) {
        // The content frame's first child is the screen's layout root; its last child is taken as
        // the banner, and the cast fails if the layout ends in another view.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return (AdView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void withoutRewardedUnlocksEveryFontIsEnabled() {
        RemoteConfig.getInstance().values.put("ads_reward_enable", "false");
        assertEquals("ssssss", states(openPicker().get()));
    }

    @Test
    public void withRewardedUnlocksOnlyFirstAndSavedFontsAreEnabledButFont0004() {
        RemoteConfig.getInstance().values.put("ads_reward_enable", "true");
        // The list starts with its ';' separator. font_0003 is row 2 and comes out 's', while
        // font_0004, row 3, stays 'l' although it is saved; row 0 is enabled without being in the
        // list.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).setString("font_unlock", ";font_0003;font_0004");
        assertEquals("slslll", states(openPicker().get()));
    }

    @Test
    public void rewardedUnlockEnablesTheFontAndIsKeptAcrossAReopen() {
        RemoteConfig.getInstance().values.put("ads_reward_enable", "true");
        ActivityController<SelectSettingRadioFontActivity> screen = openPicker();
        SelectSettingRadioFontActivity picker = screen.get();
        RewardedAd ad = new RewardedAd(true);
        RewardedAd.testAd = ad;
        row(picker, 1).unlockButton.performClick();
        assertTrue(MobileAds.initialized);
        assertEquals(picker.getString(R.string.admob_interstitial_reward_id), ad.unitId);
        // Row 1 (font_0002) is now enabled, and its name is appended to the saved list after a
        // leading ';'.
        assertEquals("ssllll", states(picker));
        SettingsStore store = SettingsStore.getInstance(picker);
        assertEquals(";font_0002", store.prefs.getString("font_unlock", ""));
        // font_0004 is never kept unlocked: a turned or reopened picker asks for a new ad, but
        // its name is saved once.
        RewardedAd.testAd = new RewardedAd(true);
        row(picker, 3).unlockButton.performClick();
        assertEquals("sslsll", states(picker));
        // recreate acts as a rotation: row 3 is locked again, while font_0002 stays enabled from
        // the store.
        screen.recreate();
        assertEquals("ssllll", states(screen.get()));
        RewardedAd.testAd = new RewardedAd(true);
        picker = openPicker().get();
        assertEquals("ssllll", states(picker));
        row(picker, 3).unlockButton.performClick();
        // Both unlocks of font_0004 leave a single entry, placed after font_0002.
        assertEquals(";font_0002;font_0004", store.prefs.getString("font_unlock", ""));
    }

    @Test
    public void noAdOrNoRewardShowsTheErrorAndKeepsTheFontLocked() {
        RemoteConfig.getInstance().values.put("ads_reward_enable", "true");
        SelectSettingRadioFontActivity picker = openPicker().get();
        // The first ad closes without the reward; the second load finds no ad.
        RewardedAd.testAd = new RewardedAd(false);
        UnlockFontViewHolder first = row(picker, 1);
        first.unlockButton.performClick();
        // The button gives way to the spinner until the list is redrawn.
        assertEquals(View.GONE, first.unlockButton.getVisibility());
        assertEquals(View.VISIBLE, first.loader.getVisibility());
        // row() idles first, so the first ad's outcome is applied before this click; this click
        // finds no queued ad.
        row(picker, 2).unlockButton.performClick();
        for (int i = 1; i <= 2; i++) {
            UnlockFontViewHolder h = row(picker, i);
            assertFalse(h.radioButton.isEnabled());
            assertEquals(View.VISIBLE, h.errorText.getVisibility());
            assertEquals(View.GONE, h.unlockButton.getVisibility());
            assertEquals(View.GONE, h.loader.getVisibility());
        }
        // Neither failure saved anything: the key is still absent and reads as the empty default.
        assertEquals("", SettingsStore.getInstance(picker).prefs.getString("font_unlock", ""));
    }

    @Test
    public void bannersLoadOnlyOnceTheLauncherGrantedAds() {
        FontSettingActivity before = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
        // No request is made while adsGranted is false, as AppTest's reset leaves it.
        assertNull(banner(before).request);
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().putInt("consent_status", 3).commit();
        Robolectric.buildActivity(MainBaseActivity.class).setup();
        // The consent update is posted to the main looper, so it runs only here.
        idle();
        assertTrue(BannerAdManager.adsGranted);
        FontSettingActivity after = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
        AdView banner = banner(after);
        assertNotNull(banner.request);
        assertEquals(MobileAds.NO_FILL, banner.error);
        // The font picker has no banner view: it opens as before.
        assertNotNull(openPicker().get());
    }
}
