// Stand-in helper shared by the Google Mobile Ads stand-ins (no real SDK class): see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Shared load logic of the stand-in ads: main-thread delivery and the outcome of a load. */
public final class AdDelivery {

    /** Error domain of every error the stand-in reports. */
    public static final String DOMAIN = "com.google.android.gms.ads";

    private AdDelivery() {
    }

    /** Runs {@code task} later on the main thread, as the real SDK delivers its callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Decides a load's outcome: null for a (blank) loaded ad, otherwise the error to report.
     * A load fails when it has no context or when a test has set {@link MobileAds#failLoads}.
     */
    public static LoadAdError loadError(Context context) {
        if (context == null) {
            return new LoadAdError(1, "Invalid request: no Context given.", DOMAIN);
        }
        if (MobileAds.failLoads) {
            return new LoadAdError(3, "No fill: loads are set to fail (MobileAds.failLoads).", DOMAIN);
        }
        return null;
    }
}
