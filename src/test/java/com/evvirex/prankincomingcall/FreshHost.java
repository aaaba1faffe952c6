package com.evvirex.prankincomingcall;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import app.core.AppOpenAdManager;
import app.core.InterstitialAdManager;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Robolectric keeps static state between the tests of one JVM, unlike a fresh process. Before the
 * first test of a class and after each test this puts back what a new process starts with: the
 * startup providers not yet run, the process lifecycle not started, the ad managers empty.
 */
public abstract class FreshHost {

    @BeforeClass
    public static void freshProcess() throws ReflectiveOperationException {
        put(AppInitializer.class, null, "sInstance", null);
        put(WorkManagerImpl.class, null, "sDelegatedInstance", null);
        put(WorkManagerImpl.class, null, "sDefaultInstance", null);
        Object owner = ProcessLifecycleOwner.get();
        put(owner.getClass(), owner, "registry", new LifecycleRegistry((LifecycleOwner) owner));
        put(owner.getClass(), owner, "startedCounter", 0);
        put(owner.getClass(), owner, "resumedCounter", 0);
        put(owner.getClass(), owner, "pauseSent", true);
        put(owner.getClass(), owner, "stopSent", true);
        put(InterstitialAdManager.class, null, "interstitialAd", null);
        put(InterstitialAdManager.class, null, "loading", false);
        put(InterstitialAdManager.class, null, "lastShownAt", 0L);
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.loading = false;
        MobileAds.failLoads = false;
    }

    @After
    public void freshProcessAfter() throws ReflectiveOperationException {
        freshProcess();
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void put(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        field(type, name).set(target, value);
    }
}
