// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's rewarded-ad load callback.
 */
public interface RewardedAdLoadCallback {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(String error);
}
