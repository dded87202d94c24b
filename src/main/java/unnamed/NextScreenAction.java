/*
 * Ad-close callback keyed by an int kind. Only kind 3 acts, and for it the stored target is taken
 * to be the interests screen.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX4Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

/**
 * Runs after the interstitial closes. Kind 3: the interests screen (EX4) moves on to the start screen.
 */
public final class NextScreenAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 3: {
                // A kind-3 action built with any other target fails here with a
                // ClassCastException.
                GarteLorEX4Activity activity = (GarteLorEX4Activity) target;
                activity.startActivity(new Intent(activity, GarteLorStartActivity.class));
                // Finishing removes the interests screen from the back stack, so Back on the start
                // screen does not return to it.
                activity.finish();
                break;
            }
        }
    }

    public NextScreenAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
