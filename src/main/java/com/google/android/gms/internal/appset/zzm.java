/*
 * Runs the remote app-set request once a zzd client is connected, passing an empty PairParcelable
 * and a zzo callback that settles the given fw0.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import unnamed.PairParcelable;
import unnamed.ServiceClient;
import unnamed.fw0;
import unnamed.ml0;

public final class zzm implements ml0 {
    public final zzp zza;

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        zzp taskHolder = this.zza;
        ServiceClient client = (zzd) obj;
        fw0 completionSource = (fw0) obj2;
        ((zzg) client.getService()).zzc(new PairParcelable(null, null), new zzo(taskHolder, completionSource));
    }

    public zzm(zzp taskContext) {
        this.zza = taskContext;
    }
}
