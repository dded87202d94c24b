package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalnotia.adverts.ADS.AppCompactActivity;

/**
 * Load callback of the splash's app-open ad: a loaded ad is kept and shown, with the activity's
 * SplashAppOpenContentCallback watching it; a failed load goes straight on to the network check.
 */
public final class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppCompactActivity activity;

    public SplashAppOpenLoadCallback(AppCompactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        activity.appOpenAd = ad;
        ad.setFullScreenContentCallback(activity.appOpenAdCallback);
        ad.show(activity);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.showNetworkCheckDialog();
    }
}
