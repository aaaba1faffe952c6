/*
 * Test harness that runs the app under Robolectric. Its runner resets process-wide state after
 * every test. Helpers create the manifest's content providers, launch screens from intents and
 * close them, drive the main looper, tap views with real touch events and read the visible texts.
 * reset reaches private fields by name, so if one of those fields no longer exists the reset fails
 * with an AssertionError.
 */
package com.evvirex.prankincomingcall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.impl.WorkManagerImpl;

import app.core.AppOpenAdManager;
import app.core.InterstitialAdManager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.android.controller.ActivityController;

/** Runs the app under Robolectric as its host would: the manifest's providers, then screens by intent. */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Runs the app's tests under Robolectric, each as in a new process: process-wide singletons
     * outlive a test in Robolectric's shared class loader, so they are reset after each test.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Class<? extends TestLifecycle> getTestLifecycleClass() {
            // Replacing the lifecycle class is how the runner attaches reset to the end of each
            // test.
            return ResetLifecycle.class;
        }
    }

    /** Brings back a new process's state after each test: see {@link #reset()}. */
    public static class ResetLifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            reset();
        }
    }

    /**
     * Puts back what a new process starts with: the startup providers not yet run, no WorkManager,
     * the process lifecycle not started (no observer of an earlier application), the ad managers
     * empty, ad loads answering and ButterKnife taking clicks.
     */
    static void reset() {
        try {
            // Clearing AppInitializer's instance lets the next startProviders run the initialisers
            // again instead of keeping the earlier application's.
            field(AppInitializer.class, "sInstance").set(null, null);
            // Both WorkManager singletons are cleared, so WorkManager can be initialised again for
            // the next application.
            field(WorkManagerImpl.class, "sDelegatedInstance").set(null, null);
            field(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
            Object owner = ProcessLifecycleOwner.get();
            // A new registry drops observers added for an earlier application. Zero counters and
            // both sent flags set to true put the owner back to its never-started state, so the
            // next start counts as coming to the foreground.
            field(owner.getClass(), "registry").set(owner, new LifecycleRegistry((LifecycleOwner) owner));
            field(owner.getClass(), "startedCounter").set(owner, 0);
            field(owner.getClass(), "resumedCounter").set(owner, 0);
            field(owner.getClass(), "pauseSent").set(owner, true);
            field(owner.getClass(), "stopSent").set(owner, true);
            // lastShownAt 0 means the next interstitial is not held back by the gap between shows.
            field(InterstitialAdManager.class, "interstitialAd").set(null, null);
            field(InterstitialAdManager.class, "loading").set(null, false);
            field(InterstitialAdManager.class, "lastShownAt").set(null, 0L);
            AppOpenAdManager.appOpenAd = null;
            AppOpenAdManager.loading = false;
            MobileAds.failLoads = false;
            // DebouncingOnClickListener turns clicks off after one and turns them back on from a
            // posted task. If a test ends before that task runs, later tests would lose clicks, so
            // enabled is set back here.
            field(DebouncingOnClickListener.class, "enabled").set(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field becomes a test failure instead of a partial reset.
            throw new AssertionError(e);
        }
    }

    /** A declared field of the type, made accessible. */
    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared by that exact class, not inherited ones, so
        // callers pass the declaring class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Does the host's part that Robolectric leaves out: it creates the manifest's providers. */
    public static void startProviders() {
        // Each authority is the application id plus the provider's suffix and has to match the
        // merged manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.evvirex.prankincomingcall.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evvirex.prankincomingcall.com.squareup.picasso");
    }

    /** Starts the activity that the intent names, as the system would, and brings it to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent has to name an explicit component; that class name picks the type of
            // controller to build.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, and idle then runs what
            // they posted.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches what the given activity started last, failing when it started nothing. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is launched
        // at most once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return launch(intent);
    }

    /** Does the host's part once a screen has finished: it pauses, stops and destroys it. */
    public static void close(Activity activity) {
        // launch keeps no controller, so the lifecycle is driven through Instrumentation directly.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnDestroy(activity);
        idle();
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        // Runs only tasks due at the current fake time; later ones wait for advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    public static void advance(long millis) {
        // Moves the fake clock forward and runs each task as its time comes, such as the process
        // lifecycle's delayed stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Scrolls the view into sight as a user would, then touches the window at its centre, down
     * then up, as a finger does: what lies there takes it.
     */
    public static void tap(View view) {
        // The pauses let pending layout and scrolling run before and after the scroll request, so
        // the location read below is final.
        advance(20);
        // immediate=true asks the parents to scroll without animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        advance(20);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates; for example a 100 x 40 view at (10, 200)
        // is touched at (60, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sent from the root view, so whatever lies on top at that point gets the touch. Down
            // and up share one time, which makes a click and not a long press.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        // Runs the click that the view posts on ACTION_UP.
        idle();
    }

    /** The texts of the views that show on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops there. Views that
        // are covered or scrolled away but VISIBLE are still collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, buttons included, add nothing; non-empty ones add their text in
        // depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
