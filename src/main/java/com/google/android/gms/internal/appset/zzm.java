/*
 * A RemoteCall whose accept casts the connected client and completion source, then calls zzc on
 * the client's service. It passes a new zza built from two nulls and a zzo callback. zzo completes
 * the TaskCompletionSource from the returned status.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzm implements RemoteCall {
    public final zzp zza;

    public zzm(zzp owner) {
        this.zza = owner;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        zzp owner = this.zza;
        zzd service = (zzd) client;
        TaskCompletionSource source = (TaskCompletionSource) completion;
        ((zzg) service.getService()).zzc(new com.google.android.gms.appset.zza(null, null), new zzo(owner, source));
    }
}
