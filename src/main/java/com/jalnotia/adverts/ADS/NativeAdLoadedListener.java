/*
 * Receives an on-demand admob native ad, binds it through NativeAdBinder into the stored container
 * for the stored placement, then restarts the preload.
 */
package com.jalnotia.adverts.ADS;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import unnamed.NativeAdBinder;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;
    public final String placement;

    public NativeAdLoadedListener(ViewGroup container, String placement) {
        this.container = container;
        this.placement = placement;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Bind and show, then preload next admob native ad
        new NativeAdBinder(AdManager.appContext).bindNativeAd(nativeAd, container, placement);
        // Cleared first because loadAdmobNativeAd returns at once while admobNativeLoaded is true.
        AdManager.admobNativeLoaded = false;
        AdManager.loadAdmobNativeAd();
    }
}
