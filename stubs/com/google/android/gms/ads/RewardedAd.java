// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import adrequest.AdLoadRequest;

/**
 * Stand-in for a rewarded ad and its loader. With no ad server every load fails with "no fill";
 * only a test's own call, setting testAd, makes the next load deliver that ad. Shown, it pays the
 * reward if it was made to, then closes.
 */
public final class RewardedAd {
    public static RewardedAd testAd;

    public final boolean rewards;
    public String unitId;
    public boolean shown;

    public RewardedAd(boolean rewards) {
        this.rewards = rewards;
    }

    /**
     * The callback runs at once, inside load; the real SDK fetches the ad and calls back later.
     */
    public static void load(Context context, String unitId, AdLoadRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = testAd;
        testAd = null;
        if (ad == null) {
            callback.onAdFailedToLoad(MobileAds.NO_FILL);
        } else {
            ad.unitId = unitId;
            callback.onAdLoaded(ad);
        }
    }

    public void show(Activity activity, RewardedAdListener listener) {
        shown = true;
        if (rewards) {
            listener.onUserEarnedReward();
        }
        listener.onAdDismissed();
    }
}
