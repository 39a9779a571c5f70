/*
 * Shared state only: RewardedAdCallback stores the loaded ad in rewardedAd and clears it on
 * failure or dismissal.
 */
package admob;

import android.content.Context;

import com.google.android.gms.ads.RewardedAd;

/**
 * The one shared rewarded-ad holder: the screen the ad shows on and the ad while it is held.
 */
public final class RewardedAdManager {
    public static RewardedAdManager instance;
    public Context activity;
    public RewardedAd rewardedAd;
}
