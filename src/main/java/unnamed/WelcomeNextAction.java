/*
 * Runs a follow-up step once an interstitial ad closes, and kind picks the step. The target is
 * cast to the screen that the kind expects, so a caller must pass a matching pair or the cast
 * fails when the ad closes.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.WelcomeActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX1Activity;

/**
 * Runs after the interstitial closes. Kind 2: WelcomeActivity moves on to the gender screen (EX1).
 */
public final class WelcomeNextAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        // Only kind 2 is handled. Any other kind lets the ad close and does nothing more.
        switch (kind) {
            case 2: {
                WelcomeActivity activity = (WelcomeActivity) target;
                activity.startActivity(new Intent(activity, GarteLorEX1Activity.class));
                // Finishing the welcome screen removes it from the back stack, so back from the
                // gender screen does not return to it.
                activity.finish();
                break;
            }
        }
    }

    public WelcomeNextAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
