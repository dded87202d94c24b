/*
 * Ad-close callback built with a kind code and a target object. Only kind 5 acts, and it shares a
 * link built from the target activity's package name.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

/**
 * Runs after the interstitial closes. Kind 5: shares the app's store link as plain text through a
 * system chooser.
 */
public final class ShareAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 5: {
                GarteLorStartActivity activity = (GarteLorStartActivity) target;
                // The shared text is the web store URL ending in id=<package name>, so it opens in
                // a browser as well as in the store.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // The chooser is shown every time instead of a remembered default app.
                activity.startActivity(Intent.createChooser(intent, "Share via"));
                break;
            }
        }
    }

    public ShareAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
