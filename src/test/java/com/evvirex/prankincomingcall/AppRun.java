package com.evvirex.prankincomingcall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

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
     * Leaves no stale observer or activity count in ProcessLifecycleOwner, where the next test's
     * application registers, and no WorkManager bound to this test's application.
     */
    static void reset() {
        try {
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(owner, "startedCounter", 0);
            set(owner, "resumedCounter", 0);
            set(owner, "pauseSent", true);
            set(owner, "stopSent", true);
            set(owner.getLifecycle(), "observerMap", new FastSafeIterableMap<>());
            set(owner.getLifecycle(), "state", Lifecycle.State.INITIALIZED);
            set(null, WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), null);
            WorkManagerImpl.setDelegate(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Does the host's part that Robolectric leaves out: it creates the manifest's providers. */
    public static void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.evvirex.prankincomingcall.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evvirex.prankincomingcall.com.squareup.picasso");
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        set(target, findField(target.getClass(), name), value);
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            if (type.getSuperclass() == null) {
                throw e;
            }
            return findField(type.getSuperclass(), name);
        }
    }

    private static void set(Object target, Field field, Object value) throws ReflectiveOperationException {
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Starts the activity that the intent names, as the system would, and brings it to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches what the given activity started last, failing when it started nothing. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return launch(intent);
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the views that show on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
