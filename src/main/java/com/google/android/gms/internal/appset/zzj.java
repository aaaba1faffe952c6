package com.google.android.gms.internal.appset;

import util.Clock;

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
        if (deadline != -1 && Clock.getInstance().currentTimeMillis() > deadline) {
            zzl.zze(zzl.zzb(this.zza));
        }
    }
}
