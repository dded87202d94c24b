package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalnotia.adverts.ADS.AdManager;

/**
 * Failure of an on-demand AdMob native ad for a banner slot: the slot falls through to the
 * Audience Network native banner, whose own failure shows the small house banner when ad_qureka
 * is "on".
 */
public final class NativeBannerAdListener extends AdListener {
    public final ViewGroup container;

    public NativeBannerAdListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.showFbNativeBanner(container);
    }
}
