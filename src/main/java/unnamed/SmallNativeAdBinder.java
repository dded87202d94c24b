package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Binds an AdMob native ad into a banner slot, in the small native layout.
 */
public final class SmallNativeAdBinder {
    public final Context context;

    public SmallNativeAdBinder(Context context) {
        this.context = context;
    }

    public final void bind(NativeAd nativeAd, ViewGroup container) {
        new NativeAdBinder(context).bindNativeAd(nativeAd, container, "small");
    }
}
