/*
 * Ad-close callback keyed by an int kind. Only kind 6 does anything, and for it the stored target
 * is taken to be the name screen.
 */
package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX2Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX3Activity;

/**
 * Runs after the interstitial closes. Kind 6: the name screen (EX2) moves on to the tile screen (EX3).
 */
public final class NameScreenNextAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 6: {
                // A kind-6 action built with any other target fails here with a
                // ClassCastException.
                GarteLorEX2Activity activity = (GarteLorEX2Activity) target;
                activity.startActivity(new Intent(activity, GarteLorEX3Activity.class));
                // Finishing removes the name screen from the back stack, so Back on the next
                // screen does not return to it.
                activity.finish();
                break;
            }
        }
    }

    public NameScreenNextAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
