package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.common.util.DefaultClock;

import java.lang.reflect.Method;

final class zzj implements Runnable {
    final zzl zza;

    zzj(zzl outer, zzi accessMarker) {
        this.zza = outer;
    }

    @Override
    public final void run() {
        // A value of -1 skips the check. Otherwise zzl.zze runs only once the current time is past
        // this value.
        long deadline = this.zza.zza();
        if (deadline != -1 && DefaultClock.getInstance().currentTimeMillis() > deadline) {
            zzl.zze(contextOf(this.zza));
        }
    }

    // In the AAR, zzl.zzb(zzl) is a synthetic accessor for zzl's Context, and javac does not let
    // source code call synthetic methods, so it is called by reflection.
    private static Context contextOf(zzl outer) {
        try {
            Method accessor = zzl.class.getDeclaredMethod("zzb", zzl.class);
            accessor.setAccessible(true);
            return (Context) accessor.invoke(null, outer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
