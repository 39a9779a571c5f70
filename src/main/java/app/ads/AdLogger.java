/*
 * The ads SDK calls this as its initialization listener; when the SDK reports ready, it writes one
 * info line to the Android log and changes no state.
 */
package app.ads;

import android.util.Log;

import admob.RewardedAdManager;

import com.google.android.gms.ads.InitializationListener;

/**
 * Logs the end of the ad SDK's initialisation for the rewarded-ad manager.
 */
public final class AdLogger implements InitializationListener {
    public final RewardedAdManager manager;

    public AdLogger(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitializationComplete() {
        Log.i("MyAdMobInterstitialAdReward", "MobileAds initialized");
    }
}
