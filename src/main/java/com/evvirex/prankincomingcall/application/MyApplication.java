/*
 * Shows an AdMob app-open ad whenever the app process returns to the foreground, over the activity
 * that most recently started. The application registers itself for per-activity lifecycle
 * callbacks, which record that activity. It also registers as a process lifecycle observer, whose
 * onStart hands that activity to the nested AppOpenAdManager. The manager loads one ad at a time
 * and treats it as usable for four hours. It skips excluded activities and users with ads removed,
 * and after each shown or failed ad it drops the ad and loads the next. The manager reads the
 * exclusion set through the static instance, so onCreate must have run before any show.
 */
package com.evvirex.prankincomingcall.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.activitys.ActivityAdsLoading;
import com.evvirex.prankincomingcall.activitys.ActivityCallAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityCallLine;
import com.evvirex.prankincomingcall.activitys.ActivityCallMessenger;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoLine;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoMessenger;
import com.evvirex.prankincomingcall.activitys.ActivityCallVideoWechat;
import com.evvirex.prankincomingcall.activitys.ActivityCallWechat;
import com.evvirex.prankincomingcall.activitys.ActivityVideo;
import com.evvirex.prankincomingcall.activitys.ActivityVideoAndroid;
import com.evvirex.prankincomingcall.activitys.ActivityVideoWechat;
import com.evvirex.prankincomingcall.activitys.IntroActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.core.PrefsHelper;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Set in onCreate; AppOpenAdManager reaches the exclusion set through getInstance(), so it is
     * null until then.
     */
    private static MyApplication instance;

    private AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no ad was showing; the foreground ad is shown over it.
     */
    private Activity currentActivity;
    private Context context;

    private Set loadingActivityNames;

    /**
     * Matched against the exact runtime class name of the activity, so a subclass of a listed
     * activity is not excluded.
     */
    private Set excludedActivityNames;

    /**
     * Called when the ad flow ends: at once when no ad is ready, or after an ad is dismissed or
     * fails to show; it is not called when the activity is excluded or ads are removed.
     */
    public interface OnShowFinishedListener {
        void onFinished();
    }

    private static void onInitComplete(InitializationStatus initializationStatus) {
        // khong can xu ly gi sau khi AdMob khoi tao xong
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Runs when the whole process moves to the foreground, not once per activity, so moving
     * between the app's own activities does not show an ad.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        appOpenAdManager.showAd(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;


        registerActivityLifecycleCallbacks(this);
        // theo doi su kien app vao foreground / background
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // init AdMob
        MobileAds.initialize(this, status -> onInitComplete(status));
        // Created inside onCreate, which runs before any activity starts, so onStart and
        // onActivityStarted find it set.
        appOpenAdManager = new AppOpenAdManager();

        // activity loading quang cao
        loadingActivityNames = new HashSet();
        loadingActivityNames.add(ActivityAdsLoading.class.getName());

        // activity khong cho show quang cao
        excludedActivityNames = new HashSet();
        excludedActivityNames.add(ActivityCallAndroid.class.getName());
        excludedActivityNames.add(ActivityCallLine.class.getName());
        excludedActivityNames.add(ActivityCallMessenger.class.getName());
        excludedActivityNames.add(ActivityCallVideoAndroid.class.getName());
        excludedActivityNames.add(ActivityCallVideoLine.class.getName());
        excludedActivityNames.add(ActivityCallVideoMessenger.class.getName());
        excludedActivityNames.add(ActivityCallVideoWechat.class.getName());
        excludedActivityNames.add(ActivityCallWechat.class.getName());

        // activity chua video
        excludedActivityNames.add(ActivityVideoAndroid.class.getName());
        excludedActivityNames.add(ActivityVideoWechat.class.getName());
        excludedActivityNames.add(ActivityVideo.class.getName());

        // AdMob's own activity
        excludedActivityNames.add(AdActivity.class.getName());

        // Intro activity
        excludedActivityNames.add(IntroActivity.class.getName());

        // activity loading
        excludedActivityNames.add(ActivityAdsLoading.class.getName());

    }

    /**
     * Holds at most one loaded ad, plus the flags that keep loads and shows from overlapping; all
     * of its state lives on this one instance.
     */
    public static class AppOpenAdManager {
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowing = false;
        /**
         * Wall-clock time of the last successful load, in milliseconds, used for the four-hour
         * expiry.
         */
        private long loadTimeMillis = 0;

        /**
         * An ad counts as ready only if one is held and it was loaded less than four hours ago.
         */
        private boolean isAdAvailable() {
            return appOpenAd != null && isLoadedWithin(4);
        }

        /**
         * Starts at most one request at a time. Both callbacks clear isLoading, so a failed load
         * is retried on the next show attempt.
         */
        private void loadAd(Context context) {
            // bo qua neu dang load hoac quang cao van con hieu luc
            if (isLoading || isAdAvailable()) {
                return;
            }

            isLoading = true;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, context.getString(R.string.key_app_open_csc), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        // Keeps the ad and stamps the load time that isLoadedWithin measures from.
                        public void handleAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            appOpenAd = ad;
                            isLoading = false;
                            loadTimeMillis = (new Date()).getTime();
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            handleAdLoaded(ad);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);
                            // Clearing the ad and the flag lets the next showAdIfAvailable call
                            // start a fresh load.
                            appOpenAd = null;
                            isLoading = false;
                        }
                    });
        }

        private void showAd(Activity activity) {
            showAdIfAvailable(activity, new OnShowFinishedListener() {
                @Override
                public void onFinished() {
                }
            });
        }

        /**
         * Checks run in order. A show in progress does nothing. With no ready ad, the listener is
         * notified and a load starts, so the first foreground after launch only loads and a later
         * one shows. An excluded activity returns with the ad kept for a later foreground.
         */
        private void showAdIfAvailable(final Activity activity, final OnShowFinishedListener listener) {
            if (isShowing) {
                return;
            } else if (!isAdAvailable()) {
                listener.onFinished();
                loadAd(activity);
                return;
            }

            if (MyApplication.getInstance().excludedActivityNames.contains(activity.getClass().getName())) {
                return;
            }

            // The callback is attached for each show so that it captures this activity and
            // listener for the reload and the notification.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    isShowing = false;
                    listener.onFinished();
                    appOpenAd = null;
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    isShowing = false;
                    listener.onFinished();
                    appOpenAd = null;
                    loadAd(activity);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The reference is dropped as soon as the ad appears, so an ad is never shown
                    // twice, even before it is dismissed.
                    super.onAdShowedFullScreenContent();
                    appOpenAd = null;
                }
            });

            // Hien thi admob
            if (appOpenAd != null && !(PrefsHelper.getInstance().isAdsRemoved(activity))) {
                // Marked before show(), so activity starts caused by the ad itself don't replace
                // currentActivity; an ad not shown leaves it clear.
                isShowing = true;
                appOpenAd.show(activity);
            }
        }

        /**
         * Example with hours = 4: the limit is 4 * 3,600,000 = 14,400,000 ms. An ad loaded 3 h 59
         * min ago passes; one loaded exactly 4 h ago does not.
         */
        private boolean isLoadedWithin(long hours) {
            long now = (new Date()).getTime();
            // loadTimeMillis is 0 before any load.
            return now - loadTimeMillis < hours * DateUtils.HOUR_IN_MILLIS;
        }
    }

}
