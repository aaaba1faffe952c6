// Stand-in for Google Mobile Ads' MobileAds: no ads SDK is served here; see README.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ads stand-in. Nothing is fetched: initialising only marks the stand-in as
 * started and reports completion on the main thread.
 */
public class MobileAds {

    /**
     * While true, every load (AppOpenAd, InterstitialAd, AdLoader, AdView) reports
     * onAdFailedToLoad with a LoadAdError instead of a loaded ad. Only tests set it.
     */
    public static boolean failLoads = false;

    private MobileAds() {
    }

    /** Starts the SDK without waiting for completion. */
    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Starts the SDK and then calls {@code listener} (if any) on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // context is never read and nothing starts; the real MobileAds starts the SDK even without
        // a listener.
        if (listener == null) {
            return;
        }
        final InitializationStatus status = new InitializationStatus() {
        };
        AdDelivery.post(() -> listener.onInitializationComplete(status));
    }
}
