package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.IdInfo;
import appset.IdResult;

final class zzo extends zze {
    final TaskCompletionSource zza;

    /**
     * The owner is not kept. Only the completion source is stored.
     */
    zzo(zzp owner, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, IdResult result) {
        // A null result becomes a null IdInfo. A success status sets it as the task result, and
        // any other status fails the task with an ApiException.
        TaskUtil.setResultOrApiException(status, result != null ? new IdInfo(result.getId(), result.getScope()) : null, this.zza);
    }
}
