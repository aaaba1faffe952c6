// Stand-in for Google Mobile Ads' AdLoader: no ads SDK is served here; see README.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads. A successful load hands a blank {@link NativeAd} to the native listener and
 * then calls {@link AdListener#onAdLoaded()}; a failed one calls
 * {@link AdListener#onAdFailedToLoad(LoadAdError)}. Both arrive later on the main thread.
 */
public class AdLoader {

    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /**
     * request is ignored; AdDelivery.loadError alone decides the outcome, whereas the real loader
     * sends the request.
     */
    public void loadAd(AdRequest request) {
        final LoadAdError error = AdDelivery.loadError(context);
        AdDelivery.post(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new NativeAd());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Builds an {@link AdLoader} for one ad unit. */
    public static class Builder {

        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * adUnitId is dropped, so any id loads; the real SDK requests ads for that id.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
