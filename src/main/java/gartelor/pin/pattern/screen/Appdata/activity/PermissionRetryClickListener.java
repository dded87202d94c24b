/*
 * Handles the OK button of the microphone permission overlay. It first shows an interstitial
 * through AdManager; in the callback it removes patternLayoutHolder's window from the lock
 * activity's WindowManager and, unless isPermanently is set, requests PermissionChecks.PERMISSIONS
 * with code 1234 on targetActivity.
 */
package gartelor.pin.pattern.screen.Appdata.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.adverts.ADS.AdManager;

import unnamed.PermissionChecks;

public final class PermissionRetryClickListener implements View.OnClickListener {
    public final GarteLorLockScreenAppActivity lockActivity;
    public final boolean isPermanently;
    public final Activity targetActivity;

    public PermissionRetryClickListener(GarteLorLockScreenAppActivity garteLorLockScreenAppActivity, boolean isPermanently, Activity activity) {
        this.lockActivity = garteLorLockScreenAppActivity;
        this.isPermanently = isPermanently;
        this.targetActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(this.lockActivity).showInterstitial(this.lockActivity, () -> {
            GarteLorLockScreenAppActivity garteLorLockScreenAppActivity = this.lockActivity;
            RelativeLayout relativeLayout = garteLorLockScreenAppActivity.patternLayoutHolder;
            if (relativeLayout != null) {
                garteLorLockScreenAppActivity.windowManager.removeView(relativeLayout);
            }
            // In the permanent case the dialog's message points to settings, so no new system
            // request is made here.
            if (!this.isPermanently && Build.VERSION.SDK_INT >= 23) {
                this.targetActivity.requestPermissions(PermissionChecks.PERMISSIONS, 1234);
            }
        });
    }
}
