// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adrequest.AdLoadRequest;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RewardedAd;
import com.google.android.gms.ads.RewardedAdLoadCallback;

/**
 * Stand-in for the ad SDK's rewarded-ad loader. With no ad server every load fails with "no
 * fill"; only a test's own call, setting testAd, makes the next load deliver that ad.
 */
public final class cq {
    public static RewardedAd testAd;

    public static void a(Context context, String unitId, AdLoadRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = testAd;
        testAd = null;
        if (ad == null) {
            callback.onAdFailedToLoad(MobileAds.NO_FILL);
        } else {
            ad.unitId = unitId;
            callback.onAdLoaded(ad);
        }
    }
}
