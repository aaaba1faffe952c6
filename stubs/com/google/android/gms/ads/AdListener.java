// Stand-in for Google Mobile Ads' AdListener: no ads SDK is served here; see README.
package com.google.android.gms.ads;

/** Events of an AdLoader or AdView; every method does nothing unless overridden. */
public abstract class AdListener {

    /**
     * The real AdListener also has onAdImpression.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
