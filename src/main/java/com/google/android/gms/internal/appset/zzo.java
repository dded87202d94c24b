/*
 * Settles a pending fw0 from the remote callback: a non-failing status completes it with the
 * converted result, and any other status fails it with an o3 wrapping that status.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;

import unnamed.AppSetIdData;
import unnamed.AppSetIdResult;
import unnamed.fw0;
import unnamed.o3;

final class zzo extends zze {
    public final fw0 zza;

    @Override
    public final void zzb(Status status, AppSetIdData idData) {
        // A null idData is not an error: with a success status the task still completes, with
        // null.
        AppSetIdResult appSetIdResult = idData != null ? new AppSetIdResult(idData.id, idData.scope) : null;
        fw0 taskCompletionSource = this.zza;
        // A status code of zero or below counts as success
        if ((status.h <= 0 ? 1 : 0) != 0) {
            taskCompletionSource.b(appSetIdResult);
        } else {
            taskCompletionSource.a(new o3(status));
        }
    }

    /**
     * Only the completion source is kept; taskHolder is not stored.
     */
    public zzo(zzp taskHolder, fw0 completionSource) {
        super();
        this.zza = completionSource;
    }
}
