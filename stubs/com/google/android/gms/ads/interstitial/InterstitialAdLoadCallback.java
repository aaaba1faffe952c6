// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: no ads SDK is served here; see README.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told the outcome of {@link InterstitialAd#load}; both methods do nothing unless overridden. */
public abstract class InterstitialAdLoadCallback {

    /**
     * The real class inherits these from AdLoadCallback<InterstitialAd>.
     */
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
