/*
 * Holds back leaving the consent screen until its interstitial has closed, by keeping the screen
 * and a kind number for onAdClosed.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorPermisonActivity;
import gartelor.pin.pattern.screen.Appdata.activity.WelcomeActivity;

/**
 * Runs after the interstitial closes. Kind 3: the consent screen moves on to WelcomeActivity.
 */
public final class AgreeAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        // Other kinds do nothing; kind 3 needs a GarteLorPermisonActivity target, or the cast
        // throws.
        switch (kind) {
            case 3: {
                GarteLorPermisonActivity activity = (GarteLorPermisonActivity) target;
                // WelcomeActivity is started before the consent screen finishes, and finishing it
                // means back from the welcome screen does not return to consent.
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                activity.finish();
                break;
            }
        }
    }

    public AgreeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
