/*
 * One object is both the load callback and the show listener for one font's unlock, so the load
 * result leads straight into showing the ad. Every outcome ends in a single adapter.unlockFont
 * call with the font name and a success flag. The shared manager's rewardedAd holds the ad only
 * from load to dismissal or failure.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import admob.RewardedAdManager;

import app.settings.ui.SettingsAdapter;

import com.google.android.gms.ads.RewardedAd;
import com.google.android.gms.ads.RewardedAdListener;
import com.google.android.gms.ads.RewardedAdLoadCallback;

/**
 * Shows the loaded rewarded ad for one font. An earned reward unlocks the font; a failed load or
 * an ad closed without the reward marks the unlock as failed.
 */
public final class RewardedAdCallback implements RewardedAdLoadCallback, RewardedAdListener {
    public final Activity activity;
    public final RewardedAdManager manager;
    public final SettingsAdapter adapter;
    public final String fontName;
    /**
     * Set when the reward arrives, so the later dismissal does not also report a failed unlock.
     */
    public boolean rewarded;

    public RewardedAdCallback(Activity activity, RewardedAdManager manager, SettingsAdapter adapter, String fontName) {
        this.activity = activity;
        this.manager = manager;
        this.adapter = adapter;
        this.fontName = fontName;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.rewardedAd = ad;
        // Shown at once with this object as listener, so the reward and the dismissal both come
        // back to this class.
        ad.show(activity, this);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        Log.d("MyAdMobInterstitialAdReward", error);
        manager.rewardedAd = null;
        adapter.unlockFont(fontName, false);
    }

    @Override
    public void onUserEarnedReward() {
        rewarded = true;
        adapter.unlockFont(fontName, true);
    }

    @Override
    public void onAdDismissed() {
        // The shown ad is used up; the next unlock loads a new one.
        manager.rewardedAd = null;
        if (!rewarded) {
            adapter.unlockFont(fontName, false);
        }
    }
}
