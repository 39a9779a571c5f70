/*
 * Click handler for a locked font row that starts loading a rewarded ad to unlock the font. It
 * swaps the row's unlock button for a progress loader and makes sure the shared RewardedAdManager
 * exists and points at the current font activity. Only when no rewarded ad is already held does it
 * configure and initialize the ads SDK and request a rewarded ad. The callback gets the activity,
 * the manager, the adapter and the font name, so the result is handled for this one font.
 */
package app.fontsettings;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioFontActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RewardedAd;

import admob.RewardedAdManager;
import adrequest.AdConfiguration;
import adrequest.AdLoadRequest;
import app.ads.AdLogger;
import app.ads.RewardedAdCallback;
import builders.RequestBuilder;
import app.settings.ui.SettingsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UnlockFontClickListener implements View.OnClickListener {
    public final FontItem font;
    public final SettingsAdapter settings;
    public final UnlockFontViewHolder holder;

    public UnlockFontClickListener(SettingsAdapter settings, UnlockFontViewHolder holder, FontItem font) {
        this.settings = settings;
        this.holder = holder;
        this.font = font;
    }

    @Override
    public void onClick(View view) {
        // The button is hidden before any load starts, so this row cannot start a second request
        // while the first is pending.
        holder.unlockButton.setVisibility(View.GONE);
        holder.loader.setVisibility(View.VISIBLE);
        // The adapter's activity must be a SelectSettingRadioFontActivity; any other activity
        // makes this cast throw ClassCastException.
        SelectSettingRadioFontActivity activity = (SelectSettingRadioFontActivity) settings.activity;
        String fontName = font.name;
        // The shared manager is created lazily on first use. Its activity is overwritten on every
        // click, so it always refers to the screen that was clicked last.
        if (RewardedAdManager.instance == null) {
            RewardedAdManager.instance = new RewardedAdManager();
        }
        RewardedAdManager adManager = RewardedAdManager.instance;
        adManager.activity = activity;
        Log.i("MyAdMobInterstitialAdReward", "Init with consent user");
        // Only start loading when no rewarded ad is held yet
        if (adManager.rewardedAd == null) {
            // The test device ids are copied into a fresh list that is passed to the SDK request
            // configuration.
            List<String> testDeviceIds = Arrays.asList(new String[]{"YOUR_TEST_DEVICE_ID"});
            ArrayList<String> deviceIds = new ArrayList<>();
            deviceIds.clear();
            if (testDeviceIds != null) {
                deviceIds.addAll(testDeviceIds);
            }
            MobileAds.setRequestConfiguration(new AdConfiguration(-1, -1, null, deviceIds));
            MobileAds.initialize((Activity) adManager.activity, new AdLogger(adManager));
            RequestBuilder requestBuilder = new RequestBuilder();
            AdLoadRequest adRequest = new AdLoadRequest(requestBuilder);
            // The ad unit id is read from string resources, and the load result goes to
            // RewardedAdCallback.
            RewardedAd.load(activity, activity.getString(R.string.admob_interstitial_reward_id), adRequest, new RewardedAdCallback(activity, adManager, settings, fontName));
        }
    }
}
