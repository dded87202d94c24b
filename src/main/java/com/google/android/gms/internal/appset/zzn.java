/*
 * Factory that builds the zzd client used by zzm, handing it the context, looper, client settings
 * and both connection listeners.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import unnamed.ConnectionFailedListener;
import unnamed.ConnectionListener;
import unnamed.mc;
import unnamed.n3;

final class zzn extends n3.a {
    @Override
    public final n3.e buildClient(Context context, Looper looper, mc clientSettings, Object obj, ConnectionListener connectionListener, ConnectionFailedListener connectionFailedListener) {
        n3.c.c_2 noOptions = (n3.c.c_2) obj;
        return new zzd(context, looper, clientSettings, connectionListener, connectionFailedListener);
    }

    public zzn() {}
}
