package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.jalnotia.adverts.ADS.AdManager;

/**
 * Binds an on-demand AdMob native ad into a banner slot in the small layout, then starts the next
 * preload (the banner-slot twin of NativeAdLoadedListener).
 */
public final class NativeBannerLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;

    public NativeBannerLoadedListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        new SmallNativeAdBinder(AdManager.appContext).bind(nativeAd, container);
        // Must be cleared first, or loadAdmobNativeAd returns early and no preload starts.
        AdManager.admobNativeLoaded = false;
        AdManager.loadAdmobNativeAd();
    }
}
