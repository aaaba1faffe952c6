// Stand-in for Google Mobile Ads' InterstitialAd: no ads SDK is served here; see README.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdDelivery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * A full-screen ad shown between screens. A load answers with a blank ad (or a LoadAdError while
 * {@link MobileAds#failLoads} is set, or without a context), later on the main thread; showing
 * is {@link FullScreenAd}'s.
 */
public class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        // adUnitId and request are ignored, unlike in the real SDK, which requests an ad for that
        // unit.
        final LoadAdError error = AdDelivery.loadError(context);
        AdDelivery.post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
