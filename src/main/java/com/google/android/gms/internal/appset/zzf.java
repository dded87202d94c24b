/*
 * Callback interface through which a remote call returns a Status together with AppSetIdData.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import unnamed.AppSetIdData;

public interface zzf extends IInterface {
    void zzb(Status status, AppSetIdData idData) throws RemoteException;
}
