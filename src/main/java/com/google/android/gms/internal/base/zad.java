/*
 * Holds one tq named CLIENT_TELEMETRY and an array containing only it.
 */
package com.google.android.gms.internal.base;

import unnamed.tq;

public final class zad {
    public static final tq zaa = new tq("CLIENT_TELEMETRY");
    public static final tq[] zab = {zaa};
}
