/*
 * Loading is gated on a static consent flag. The banner is found by walking the screen's view tree
 * from the window's decor view, so callers pass only the Activity. The first AdView met in a
 * depth-first walk is loaded with a fresh request.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adrequest.AdLoadRequest;
import builders.RequestBuilder;

import com.google.android.gms.ads.AdView;

/**
 * Loads a screen's banner once the user has granted ads. Screens without a banner view are left
 * as they are.
 */
public final class BannerAdManager {
    /**
     * Static, so it spans every screen and starts false; MainBaseActivity sets it when consent is
     * granted and clears it on reset.
     */
    public static boolean adsGranted = false;

    public static void loadBanner(Activity activity) {
        if (!adsGranted) {
            return;
        }
        AdView adView = findAdView(activity.getWindow().getDecorView());
        if (adView != null) {
            adView.loadAd(new AdLoadRequest(new RequestBuilder()));
        }
    }

    /**
     * Walks depth-first with children in index order. A view that is an AdView is returned as is,
     * otherwise the first match among its descendants, and null when there is none.
     */
    static AdView findAdView(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdView found = findAdView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
