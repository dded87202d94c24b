package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX2Activity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorEX1Activity;

/**
 * Runs after the interstitial closes. Kind 4: back on the name screen (EX2) returns to the gender screen (EX1).
 */
public final class NameScreenBackAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 4: {
                GarteLorEX2Activity activity = (GarteLorEX2Activity) target;
                activity.startActivity(new Intent(activity, GarteLorEX1Activity.class));
                activity.finish();
                break;
            }
        }
    }

    public NameScreenBackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
