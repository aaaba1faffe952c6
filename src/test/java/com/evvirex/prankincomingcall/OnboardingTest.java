/*
 * Robolectric tests that drive the onboarding screens end to end: the first-run intro, the timed
 * splash or loading screen with its interstitial, the tutorial, and language selection. Each test
 * launches a screen through AppRun, follows the intent it starts with AppRun.next, and moves the
 * main looper clock so the screen's timers run. It then checks the results in the default and
 * "AppPrefs" preferences, the broadcasts, and the static fields of InterstitialAdManager.
 * Preferences are written with commit() before a screen launches, so the screen reads them in
 * onCreate.
 */
package com.evvirex.prankincomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.InterstitialAdManager;

import com.evvirex.prankincomingcall.activitys.ActivityAdsLoading;
import com.evvirex.prankincomingcall.activitys.IntroActivity;
import com.evvirex.prankincomingcall.activitys.LanguageSelectionActivity;
import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.evvirex.prankincomingcall.activitys.TutorialActivity;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRun.Runner.class)
public class OnboardingTest {
    /**
     * The default preferences hold "is_first_time" and "selectedLanguageCode"; the tutorial's flag
     * lives in the separate "AppPrefs" file.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private <T extends Activity> T launch(Class<T> screen) {
        return AppRun.launch(new Intent(app, screen));
    }

    /** Lets the main looper run until the given time after start (uptime taken before a screen's creation). */
    private static void advanceTo(long start, long millis) {
        // Advances by whatever remains up to start+millis, so time already spent creating the
        // screen counts. For example, with start 1000, millis 7999 and a current uptime of 1200,
        // the clock moves 7799 ms to 8999.
        AppRun.advance(start + millis - SystemClock.uptimeMillis());
    }

    private static long interstitialShownAt() throws Exception {
        // Reads the static field reflectively (hence the null receiver); the tests take 0 to mean
        // no interstitial has been shown.
        return AppRun.field(InterstitialAdManager.class, "lastShownAt").getLong(null);
    }

    @Test
    public void firstRunIntroLinksThePolicyAndPreloadsTheInterstitial() throws Exception {
        // With no preferences set, this is a first run, so the intro stays open instead of
        // forwarding.
        Activity intro = launch(IntroActivity.class);
        TextView policy = intro.findViewById(R.id.privacyPolicyTextView);
        Spanned text = (Spanned) policy.getText();
        // The first clickable span must cover exactly the words "Privacy Policy", not the whole
        // sentence.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        link.onClick(policy);
        Intent browser = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("docs.google.com", browser.getData().getHost());
        // Opening the intro alone is enough to leave a loaded interstitial in the manager's static
        // field.
        assertNotNull(AppRun.field(InterstitialAdManager.class, "interstitialAd").get(null));
    }

    @Test
    public void laterRunWaitsEightSecondsOnSplashThenShowsTheInterstitialAndOpensMain() throws Exception {
        // Marks the app as already run, so the intro finishes at once and forwards to the splash.
        prefs.edit().putBoolean("is_first_time", false).commit();
        Activity intro = launch(IntroActivity.class);
        assertTrue(intro.isFinishing());
        // The timer is measured from just before the splash is created.
        long start = SystemClock.uptimeMillis();
        Activity splash = AppRun.next(intro);
        assertTrue(splash instanceof ActivityAdsLoading);
        // The "splash" action selects the mode that shows the app name; the tutorial's loading
        // mode does not show it.
        assertEquals("splash", splash.getIntent().getAction());
        assertTrue(AppRun.visibleTexts(splash).contains(app.getString(R.string.app_name)));

        // At 7999 ms nothing has started yet; one more millisecond reaches the 8000 ms boundary
        // where Main opens and the ad is shown.
        advanceTo(start, 7999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppRun.advance(1);
        assertTrue(AppRun.next(splash) instanceof MainActivity);
        assertTrue(interstitialShownAt() > 0);
    }

    @Test
    public void tutorialRecordsTheFirstRunAndLoadingGoesOnAfterTwoSecondsWithoutAnAd() throws Exception {
        // Makes ad loads fail, so the loading screen must continue on its 2000 ms timer without an
        // ad.
        MobileAds.failLoads = true;
        Activity tutorial = launch(TutorialActivity.class);
        assertEquals(app.getString(R.string.title_toolbar_tutorial),
                ((AppCompatActivity) tutorial).getSupportActionBar().getTitle());
        AppRun.tap(tutorial.findViewById(R.id.btnUnderstand));
        // Tapping "understand" writes IsFirstTime=false into "AppPrefs", which is separate from
        // the default "is_first_time" flag.
        assertFalse(app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("IsFirstTime", true));

        long start = SystemClock.uptimeMillis();
        Activity loading = AppRun.next(tutorial);
        assertTrue(loading instanceof ActivityAdsLoading);
        assertFalse(AppRun.visibleTexts(loading).contains(app.getString(R.string.app_name)));
        advanceTo(start, 1999);
        assertNull(shadowOf(loading).getNextStartedActivity());
        AppRun.advance(1);
        assertTrue(AppRun.next(loading) instanceof MainActivity);
        assertEquals(0, interstitialShownAt());

        // A loading screen that is backed out of and closed must not start Main when its 2000 ms
        // timer would have fired.
        Activity left = launch(ActivityAdsLoading.class);
        left.onBackPressed();
        AppRun.close(left);
        AppRun.advance(2000);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void withAdsRemovedNoScreenWaitsOrShowsAnInterstitial() throws Exception {
        // An interstitial is loaded first, so the 0 checked below shows that the ad was skipped,
        // not that none was available.
        InterstitialAdManager.load(app, null);
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("is_ads_removed", true).commit();
        prefs.edit().putBoolean("is_first_time", false).commit();
        // With ads removed, the intro goes straight to Main with no splash in between.
        assertTrue(AppRun.next(launch(IntroActivity.class)) instanceof MainActivity);

        Activity loading = launch(ActivityAdsLoading.class);
        AppRun.advance(2000);
        assertTrue(AppRun.next(loading) instanceof MainActivity);
        assertEquals(0, interstitialShownAt());
    }

    /** Lays out every row of the language list; each row as "name:flag-entry@activated". */
    private static String rows(Activity screen) {
        // The 5000 px exact height lets the RecyclerView create and bind every row, not only the
        // first screenful.
        RecyclerView list = screen.findViewById(R.id.languagesRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The flag drawable is traced back to its resource id, so the row can be identified by
            // the resource entry name.
            int flag = shadowOf(((ImageView) row.findViewById(R.id.img_flag)).getDrawable()).getCreatedFromResId();
            rows.append(((TextView) row.findViewById(R.id.tv_language_name)).getText()).append(':')
                    .append(screen.getResources().getResourceEntryName(flag)).append(row.isActivated() ? "@ " : " ");
        }
        return rows.toString();
    }

    @Test
    public void languageFromTheMenuIsSavedAppliedAnnouncedAndPreselected() {
        Activity main = launch(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_language);
        Activity languages = AppRun.next(main);
        // All 13 languages appear in fixed order, and none is activated when no code is saved.
        assertEquals("English:ic_en_flag Spanish:ic_es_flag French:ic_fr_flag German:ic_de_flag Hindi:ic_in_flag "
                + "Indonesian:ic_id_flag Japanese:ic_jp_flag Korean:ic_kr_flag Italian:ic_it_flag "
                + "Portuguese:ic_pt_flag Turkish:ic_tr_flag Thai:ic_th_flag Tiếng Việt:ic_vn_flag ", rows(languages));
        assertTrue(AppRun.visibleTexts(languages).contains("Ad"));

        // Child 1 is the Spanish row; tapping it activates that row alone.
        AppRun.tap(((RecyclerView) languages.findViewById(R.id.languagesRecyclerView)).getChildAt(1));
        assertTrue(rows(languages).startsWith("English:ic_en_flag Spanish:ic_es_flag@ French"));
        AppRun.tap(languages.findViewById(R.id.applyButton));
        assertEquals("es", prefs.getString("selectedLanguageCode", null));
        // The new locale is applied to the screen's own resources, not just saved.
        assertEquals("es", languages.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("ACTION_LANGUAGE_CHANGED", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // AppPrefs IsFirstTime is still unset, so applying goes on to the tutorial.
        assertTrue(AppRun.next(languages) instanceof TutorialActivity);

        // Once the tutorial is marked done, a second apply only finishes the screen.
        app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("IsFirstTime", false).commit();
        Activity again = launch(LanguageSelectionActivity.class);
        assertTrue(rows(again).contains(" Spanish:ic_es_flag@ "));
        // The button label comes out in Spanish, which shows the saved locale is used when the
        // screen is created again.
        assertEquals("Aplicar", ((TextView) again.findViewById(R.id.applyButton)).getText().toString());
        AppRun.tap(again.findViewById(R.id.applyButton));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void applyWithNoLanguageSelectedAsksForOne() {
        Activity languages = launch(LanguageSelectionActivity.class);
        // With nothing saved, no row starts activated.
        assertFalse(rows(languages).contains("@"));
        AppRun.tap(languages.findViewById(R.id.applyButton));
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast());
        assertFalse(languages.isFinishing());
        assertNull(prefs.getString("selectedLanguageCode", null));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
