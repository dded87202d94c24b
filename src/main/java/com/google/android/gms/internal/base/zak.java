/*
 * Specializes i80 for Object keys and Drawable values, passing 10 to it.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.i80;

public final class zak extends i80<Object, Drawable> {
    public zak() {
        super(10);
    }
}
