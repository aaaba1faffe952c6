// Stand-in for Google Mobile Ads' NativeAd: no ads SDK is served here; see README.
package com.google.android.gms.ads.nativead;

/** A loaded native ad. Nothing is fetched, so the stand-in's ads are blank. */
public class NativeAd {

    /** Frees the ad once it is no longer shown; a blank ad holds nothing to free. */
    public void destroy() {
    }

    /** Told when an AdLoader has loaded a native ad. */
    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
