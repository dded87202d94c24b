/*
 * Callback built with a kind code and a target object that act together in onAdClosed; the start
 * screen's rate-now button also calls onAdClosed directly, with no ad.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

/**
 * Runs after the interstitial closes. Kind 7: opens the app's store page, in the web store when no
 * store app handles market links.
 */
public final class RateAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        // Kinds other than 7 fall through the switch and do nothing.
        switch (kind) {
            case 7: {
                // With kind 7 the target must be the start activity, or this cast throws.
                GarteLorStartActivity activity = (GarteLorStartActivity) target;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Uses the same package id, so the web link opens the same listing as the
                    // market link.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            }
        }
    }

    public RateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
