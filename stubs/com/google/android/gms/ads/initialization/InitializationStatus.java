// Stand-in for Google Mobile Ads' InitializationStatus: no ads SDK is served here; see README.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports when it completes. The app reads nothing from it. */
public interface InitializationStatus {
}
