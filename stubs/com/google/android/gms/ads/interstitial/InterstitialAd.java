// Stand-in for Google Mobile Ads' InterstitialAd: no ads SDK is served here; see README.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * A full-screen ad shown between screens. A load answers with a blank ad (or a LoadAdError while
 * {@link MobileAds#failLoads} is set, or without a context), later on the main thread.
 * {@link #show(Activity)} reports shown and impression at once and dismissed later on the main
 * thread; a second show of the same ad reports a failure to show instead.
 * (This class repeats AppOpenAd's few lines: a helper could not be shared across the two packages
 * without adding public API that the real SDK does not have.)
 */
public class InterstitialAd {

    private static final String DOMAIN = "com.google.android.gms.ads";

    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        final LoadAdError error;
        if (context == null) {
            error = new LoadAdError(1, "Invalid request: no Context given.", DOMAIN);
        } else if (MobileAds.failLoads) {
            error = new LoadAdError(3, "No fill: loads are set to fail (MobileAds.failLoads).", DOMAIN);
        } else {
            error = null;
        }
        post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", DOMAIN));
                }
            });
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (callback != null) {
            callback.onAdImpression();
        }
        post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
