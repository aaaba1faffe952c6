// Stand-in base of the Google Mobile Ads full-screen ad stand-ins (no real SDK class): see README.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * What AppOpenAd and InterstitialAd share: {@link #show(Activity)} reports shown and impression at
 * once and dismissed later on the main thread; a second show of the same ad reports a failure to
 * show instead.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * activity is ignored and no AdActivity starts, unlike in the real SDK, so dismissal follows
     * without any screen being shown.
     */
    public void show(Activity activity) {
        if (shown) {
            AdDelivery.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", AdDelivery.DOMAIN));
                }
            });
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        AdDelivery.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
