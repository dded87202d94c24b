/*
 * Holds a target and a kind number and, when the ad closes, performs the action that kind selects
 * on that target.
 */
package unnamed;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;

/** Runs after an interstitial closes; kind 1 closes the backup PIN screen. */
public final class AdClosedAction implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    public AdClosedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        // Kinds other than 1 fall through the switch and do nothing; for kind 1 the target must be
        // a GarteLorSetBackupPinActivity, or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                ((GarteLorSetBackupPinActivity) target).finish();
                break;
        }
    }
}
