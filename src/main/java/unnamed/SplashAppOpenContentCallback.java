package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalnotia.adverts.ADS.AppCompactActivity;

/**
 * Watches the splash's app-open ad while it is shown: when it closes, or cannot be shown, the
 * splash goes on to the network check.
 */
public final class SplashAppOpenContentCallback extends FullScreenContentCallback {
    public final AppCompactActivity activity;

    public SplashAppOpenContentCallback(AppCompactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.showNetworkCheckDialog();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        activity.showNetworkCheckDialog();
    }
}
