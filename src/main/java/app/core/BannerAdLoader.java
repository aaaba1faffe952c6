/*
 * Static helpers for AdMob banners and for a connectivity check. Each showBanner call builds a
 * fresh AdView, makes it the container's only child and starts the load. The container's
 * visibility then follows the load result reported to an internal AdListener, which passes the
 * same result on to the caller's listener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner ads in a container view, and the network check the contact list uses.
 */
public class BannerAdLoader {

    private BannerAdLoader() {
    }

    /** True when there is a connected network. Needs ACCESS_NETWORK_STATE. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null for this service, and that case counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Puts a banner for the ad unit into the container and loads it. The container is hidden when
     * the load fails. The listener, if not null, hears the load result too.
     *
     * @param type the banner style asked for (2 = collapsible); a standard banner is shown for
     *             every type
     */
    public static void showBanner(Activity activity, String adUnitId, int type, final FrameLayout container, final AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // The size is fixed at BANNER, so the type argument has no effect on the result.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Visibility is set only when a result arrives, so the container keeps its earlier
                // visibility until the first load completes.
                container.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
        // The previous banner is removed first, so repeated calls leave one AdView in the
        // container instead of stacking them.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
