package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalnotia.adverts.ADS.AdManager;

/**
 * Failure of an on-demand AdMob banner: the slot falls through to the Audience Network banner,
 * whose own failure shows the small house banner when ad_qureka is "on".
 */
public final class BannerAdListener extends AdListener {
    public final ViewGroup container;

    public BannerAdListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.showFbBanner(container);
    }
}
