// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for a loaded rewarded ad. The stand-in loader never makes one by itself: only a test
 * creates it. Shown, it pays the reward if it was made to, then closes.
 */
public final class RewardedAd {
    public final boolean rewards;
    public String unitId;
    public boolean shown;

    public RewardedAd(boolean rewards) {
        this.rewards = rewards;
    }

    public void show(Activity activity, RewardedAdListener listener) {
        shown = true;
        if (rewards) {
            listener.onUserEarnedReward();
        }
        listener.onAdDismissed();
    }
}
