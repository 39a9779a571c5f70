// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.ads;

import android.content.Context;

import adrequest.AdConfiguration;

/**
 * Stand-in for the ad SDK's entry point (the SDK is not rebuilt). It keeps the request
 * configuration and marks the SDK initialised; there is no ad server behind it.
 */
public final class MobileAds {
    /** The error every load gets: no ad server, so no ad. */
    public static final String NO_FILL = "No fill.";
    public static AdConfiguration configuration;
    public static boolean initialized;

    public static void setRequestConfiguration(AdConfiguration config) {
        configuration = config;
    }

    /**
     * The listener runs at once, inside initialize; the real SDK calls back later and passes a
     * status.
     */
    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}
