/*
 * Robolectric tests of the ad managers' timing rules, reading their private state through
 * AppRun.field. The app-open tests run the startup providers, open MainActivity and send the app
 * to the background. They then bring screens back to watch the cached ad either taken for showing,
 * leaving null, or kept. The interstitial and load tests switch MobileAds.failLoads on so that any
 * extra request would show up as a lost ad.
 */
package com.evvirex.prankincomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.core.AppOpenAdManager;
import app.core.InterstitialAdManager;

import com.evvirex.prankincomingcall.activitys.IntroActivity;
import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppRun.Runner.class)
public class AdsTest {
    /**
     * One hour in milliseconds, used to age the app-open ad against its four-hour limit.
     */
    private static final long HOUR = 3_600_000;
    private final Application app = RuntimeEnvironment.getApplication();
    private Object manager;

    /** Opens the app on MainActivity (whose start loads the first app-open ad), then sends it to the background. */
    private ActivityController<MainActivity> openAndLeave() throws Exception {
        // The providers run first, so the startup initialisers are in place when MainActivity
        // starts.
        AppRun.startProviders();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Read from the application's appOpenAdManager field, so the test depends on that field's
        // name.
        manager = AppRun.field(app.getClass(), "appOpenAdManager").get(app);
        assertNotNull(ad());
        main.pause().stop();
        // ProcessLifecycleOwner sends its stop event after a short delay, so a second passes
        // before the app counts as in the background.
        AppRun.advance(1000);
        return main;
    }

    private Object ad() throws Exception {
        return AppRun.field(manager.getClass(), "appOpenAd").get(manager);
    }

    /** Brings the app back with this stopped screen on top: the cached ad right then (null while one shows), then the background again. */
    private Object adOnReturnTo(ActivityController<?> screen) throws Exception {
        screen.restart();
        // Read right after restart and before idling, so it shows what the return did: null when
        // the ad was taken for showing.
        Object ad = ad();
        AppRun.idle();
        screen.stop();
        AppRun.advance(1000);
        return ad;
    }

    /**
     * Moves the recorded load time back instead of advancing the clock, so the ad looks older
     * without other timers firing.
     */
    private void age(long millis) throws Exception {
        Field loaded = AppRun.field(manager.getClass(), "loadTimeMillis");
        loaded.setLong(manager, loaded.getLong(manager) - millis);
    }

    @Test
    public void appOpenAdShowsOnReturnOverLastScreenUnlessExcludedOrAdsRemoved() throws Exception {
        ActivityController<MainActivity> main = openAndLeave();
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        intro.pause().stop();
        AppRun.advance(1000);
        Object first = ad();

        // Returning over IntroActivity keeps the same ad, so that screen is excluded. Returning
        // over main takes it and a different one is loaded in its place.
        assertSame(first, adOnReturnTo(intro));
        assertNull(adOnReturnTo(main));
        Object next = ad();
        assertNotNull(next);
        assertNotSame(first, next);

        // Once ads are marked removed, a return leaves the cached ad untouched.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("is_ads_removed", true).commit();
        assertSame(next, adOnReturnTo(main));
    }

    @Test
    public void appOpenAdIsDroppedAndReloadedOnceFourHoursOld() throws Exception {
        ActivityController<MainActivity> main = openAndLeave();
        // One minute under four hours, the ad still counts as fresh and is taken. At exactly four
        // hours the ad is not shown; the return still sees it cached, and a reload then replaces
        // it.
        age(4 * HOUR - 60_000);
        assertNull(adOnReturnTo(main));

        Object fresh = ad();
        age(4 * HOUR);
        assertSame(fresh, adOnReturnTo(main));
        assertNotNull(ad());
        assertNotSame(fresh, ad());
    }

    @Test
    public void interstitialLoadsOnceShowsAtMostOncePer15sAndAlwaysCloses() throws Exception {
        Activity main = AppRun.launch(new Intent(app, MainActivity.class));
        StringBuilder calls = new StringBuilder();
        InterstitialAdManager.ShowCallback callback = new InterstitialAdManager.ShowCallback() {
            @Override
            public void onShown() {
                calls.append("shown ");
            }

            @Override
            public void onClosed() {
                calls.append("closed ");
            }
        };
        Field shownAt = AppRun.field(InterstitialAdManager.class, "lastShownAt");

        // With no ad loaded, the callback gets only onClosed, giving the first "closed ".
        InterstitialAdManager.showIfLoaded(main, callback);
        InterstitialAdManager.load(main, null);
        // A second request while one is in flight (or an ad is cached) would fail and drop the ad.
        MobileAds.failLoads = true;
        InterstitialAdManager.load(main, null);
        AppRun.idle();
        MobileAds.failLoads = false;
        // The first load's ad survived the failing second call, so it shows now: "shown closed ".
        InterstitialAdManager.showIfLoaded(main, callback);
        AppRun.idle();
        assertEquals("closed shown closed ", calls.toString());

        // Any request from here fails, so the ad shown at the end can only be one cached before
        // this point.
        MobileAds.failLoads = true;
        InterstitialAdManager.load(main, null);
        // Right after the last show, only onClosed is called.
        InterstitialAdManager.showIfLoaded(main, callback);
        // 14 s after the show is still inside the gap: only onClosed again.
        shownAt.setLong(null, shownAt.getLong(null) - 14_000);
        InterstitialAdManager.showIfLoaded(main, callback);
        // 15.001 s after the show is past the gap, so the cached ad shows: "shown closed ".
        shownAt.setLong(null, shownAt.getLong(null) - 1_001);
        InterstitialAdManager.showIfLoaded(main, callback);
        AppRun.idle();
        assertEquals("closed shown closed closed closed shown closed ", calls.toString());
    }

    @Test
    public void appOpenAdManagerKeepsOneLoadInFlightAndOneAd() {
        String unit = app.getString(R.string.key_reward_csc);
        AppOpenAdManager.load(app, unit, null);
        // A second request while one is in flight (or an ad is cached) would fail and drop the ad.
        MobileAds.failLoads = true;
        AppOpenAdManager.load(app, unit, null);
        AppRun.idle();
        // The first load's ad is cached despite the failing second call, so that call sent no
        // request.
        AppOpenAd cached = AppOpenAdManager.appOpenAd;
        assertNotNull(cached);

        // With an ad already cached, another load leaves the same object in place.
        AppOpenAdManager.load(app, unit, null);
        AppRun.idle();
        assertSame(cached, AppOpenAdManager.appOpenAd);
    }
}
