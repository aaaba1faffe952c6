/*
 * Caches one interstitial ad in static fields and limits how often it is shown. load fills the
 * cache; showIfLoaded either shows the cached ad or reports onClosed at once, and after a
 * dismissal it empties the cache, records the time and starts the next load. Each path through
 * showIfLoaded ends in onClosed.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.evvirex.prankincomingcall.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class InterstitialAdManager {
    private static InterstitialAd interstitialAd;
    private static boolean loading;

    private static long lastShownAt;
    /**
     * Minimum gap in milliseconds between a dismissal and the next show.
     */
    private static long minIntervalMillis = 15000;
    public interface LoadCallback {
    }


    public static void load(Context context, final LoadCallback callback) {
        // One request at a time and one cached ad at a time.
        if (loading || interstitialAd != null){
            return;
        }
        loading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        System.out.println("jdoe helper---------inter---- loading -----------" + context);
        // The ad unit id comes from a string resource.
        InterstitialAd.load(context, context.getString(R.string.key_inter_csc), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                System.out.println("jdoe helper---------inter---- onAdLoaded -----------" + context);
                interstitialAd = ad;
                loading = false;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                System.out.println("jdoe helper---------inter---- onAdFailedToLoad -----------" + loadAdError);

                loading = false;
                interstitialAd = null;
            }
        });
    }

    public interface ShowCallback {
        void onShown();
        void onClosed();
    }


    public static void showIfLoaded(final Activity activity, final ShowCallback callback) {


        System.out.println("jdoe helper------------- showAdIfLoaded -----------" + lastShownAt);

        // lastShownAt starts at 0, so the first show passes the time check; later, a call exactly
        // 15000 ms after a dismissal is still skipped because the test is <=, while one at 15001
        // ms shows.
        if (interstitialAd == null || activity.isFinishing() || System.currentTimeMillis() - lastShownAt <= minIntervalMillis) {
            if (callback != null) {
                callback.onClosed();
            }
        } else {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Emptying the cache first lets the load below pass its guard; the interval is
                    // measured from dismissal, not from display.
                    interstitialAd = null;
                    lastShownAt = System.currentTimeMillis();
                    load(activity, null);
                    if (callback != null) callback.onClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show records no time and starts no reload, so the next load has to
                    // be called elsewhere.
                    interstitialAd = null;
                    if (callback != null) callback.onClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    if (callback != null) callback.onShown();
                }
            });
            // The content callback is set before show so no show event is missed.
            interstitialAd.show(activity);
        }

    }



}
