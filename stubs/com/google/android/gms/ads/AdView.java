// Stand-in for Google Mobile Ads' AdView: no ads SDK is served here; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot. It stays blank; a load reports {@link AdListener#onAdLoaded()} or, when it
 * fails (no ad unit id or size set, or {@link MobileAds#failLoads}),
 * {@link AdListener#onAdFailedToLoad(LoadAdError)}, later on the main thread.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Unlike the real AdView, which throws on a second call, this one accepts a second call.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Also reserves the size's height, as a real banner slot does. */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumHeight(Math.round(adSize.heightDp * density));
        }
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = AdDelivery.loadError(getContext());
        // The real AdView throws IllegalStateException here instead; this stub reports a failed
        // load through the listener.
        if (error == null && (adUnitId == null || adSize == null)) {
            error = new LoadAdError(1, "Invalid request: set the ad unit id and size before loadAd.",
                    AdDelivery.DOMAIN);
        }
        final LoadAdError result = error;
        AdDelivery.post(() -> {
            // Read at delivery time, so a listener set after loadAd still hears the outcome.
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (result != null) {
                listener.onAdFailedToLoad(result);
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
