/*
 * Keeps at most one app open ad in shared static fields: load starts a Google Mobile Ads request,
 * and its callback either stores the ad or empties the slot, clearing the loading flag in both
 * cases. Callers read appOpenAd directly and must set it back to null before another load can
 * start.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

/**
 * Loads and caches a single app open ad.
 */
public abstract class AppOpenAdManager {
    public static AppOpenAd appOpenAd;
    public static boolean loading;

    public interface LoadListener {

    }

    public static void load(Context context, String adUnitId, final LoadListener loadListener) {
        // Skips the request while one is in flight or an ad is already cached.
        if (context == null || appOpenAd != null || loading) {
            return;
        }
        loading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(context, adUnitId, adRequest, new AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
                appOpenAd = null;
            }
        });
    }
}
