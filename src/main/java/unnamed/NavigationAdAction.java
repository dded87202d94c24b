/*
 * Ad-close callback keyed by an int kind. Only kind 3 acts, and for it the stored target is taken
 * to be the gender screen.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX1Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX2Activity;

/**
 * Runs after the interstitial closes. Kind 3: the gender screen (EX1) moves on to the name screen (EX2).
 */
public final class NavigationAdAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 3: {
                // A kind-3 action built with any other target fails here with a
                // ClassCastException.
                GarteLorEX1Activity activity = (GarteLorEX1Activity) target;
                activity.startActivity(new Intent(activity, GarteLorEX2Activity.class));
                // Finishing removes the gender screen from the back stack, so Back does not return
                // to it.
                activity.finish();
                break;
            }
        }
    }

    public NavigationAdAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
