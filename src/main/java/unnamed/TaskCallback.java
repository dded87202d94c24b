package unnamed;

import android.widget.RelativeLayout;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;

/**
 * Runs one close action after an interstitial ad; kind chooses the action.
 */
public final class TaskCallback implements AdManager.AdCloseCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdClosed() {
        // Kind 1 expects a PermissionCancelClickListener and removes its dialog layout only if one exists.
        // Every other kind expects a GarteLorSetGarteLorActivity and finishes it. A mismatched
        // target throws ClassCastException.
        switch (this.kind) {
            case 1:
                GarteLorLockScreenAppActivity lockActivity = ((GarteLorLockScreenAppActivity.PermissionCancelClickListener) this.target).activity;
                RelativeLayout relativeLayout = lockActivity.patternLayoutHolder;
                if (relativeLayout != null) {
                    lockActivity.windowManager.removeView(relativeLayout);
                    return;
                }
                return;
            default:
                GarteLorSetGarteLorActivity activity = (GarteLorSetGarteLorActivity) this.target;
                activity.finish();
                return;
        }
    }

    public TaskCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
