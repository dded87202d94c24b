package unnamed;

import android.content.Intent;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

/**
 * Runs after the interstitial closes. Kind 4: the start screen opens the home screen and stays
 * below it, so back from home returns to the start screen and its exit dialog.
 */
public final class StartAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 4: {
                GarteLorStartActivity activity = (GarteLorStartActivity) target;
                activity.startActivity(new Intent(activity, GarteLorFirstActivity.class));
                break;
            }
        }
    }

    public StartAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
