package com.google.android.gms.internal.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzo extends zze {
    final TaskCompletionSource zza;

    /**
     * The owner is not kept. Only the completion source is stored.
     */
    zzo(zzp owner, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, com.google.android.gms.appset.zzc result) {
        // A null result becomes a null AppSetIdInfo. A success status sets it as the task result,
        // and any other status fails the task with an ApiException.
        TaskUtil.setResultOrApiException(status, result != null ? new AppSetIdInfo(result.zzb(), result.zza()) : null, this.zza);
    }
}
