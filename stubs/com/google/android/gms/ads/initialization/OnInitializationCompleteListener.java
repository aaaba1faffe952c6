// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: no ads SDK is served here; see README.
package com.google.android.gms.ads.initialization;

/** Told when MobileAds.initialize has completed. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
