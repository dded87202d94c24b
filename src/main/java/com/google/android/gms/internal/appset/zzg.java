/*
 * Sends an app-set request over a binder under the IAppSetService descriptor: a PairParcelable and
 * a zzf callback go into one parcel sent as call 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.PairParcelable;

public final class zzg extends zza {
    /**
     * Returns before any result exists; the outcome comes back later through callback.zzb.
     */
    public final void zzc(PairParcelable pairParcelable, zzf callback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzb(parcel, pairParcelable);
        zzc.zzc(parcel, callback);
        zzb(1, parcel);
    }

    public zzg(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }
}
