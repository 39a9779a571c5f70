// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adrequest.AdLoadRequest;

/**
 * Stand-in for the ad SDK's banner view. There is no ad server: a load ends with the "no fill"
 * error and the banner stays empty (no height).
 */
public class AdView extends FrameLayout {
    public AdLoadRequest request;
    public String error;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real AdView, nothing is fetched and no AdListener is told.
     */
    public void loadAd(AdLoadRequest request) {
        this.request = request;
        this.error = MobileAds.NO_FILL;
    }
}
