package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX4Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX3Activity;

/**
 * Runs after the interstitial closes. Kind 5: back on the interests screen (EX4) returns to the tile screen (EX3).
 */
public final class BackNavigationAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 5: {
                GarteLorEX4Activity activity = (GarteLorEX4Activity) target;
                activity.startActivity(new Intent(activity, GarteLorEX3Activity.class));
                activity.finish();
                break;
            }
        }
    }

    public BackNavigationAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
