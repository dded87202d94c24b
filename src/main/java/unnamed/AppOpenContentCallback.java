package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

import gartelor.pin.pattern.screen.Appdata.AppOpenManager;

/**
 * Watches an app-open ad shown by AppOpenManager: while it is on screen adShowing is true; once it
 * is closed the used ad is dropped and the next one is loaded.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.adShowing = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.adShowing = false;
        manager.loadAd(0);
    }
}
