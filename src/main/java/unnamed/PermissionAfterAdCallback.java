package unnamed;

import com.jalnotia.adverts.ADS.AdManager;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/** "Allow" of the permission dialog, after the interstitial: asks again for the missing item. */
public final class PermissionAfterAdCallback implements AdManager.AdCloseCallback {
    public final GarteLorFirstActivity activity;
    /** "overlay" or "Notification". */
    public final String permission;

    public PermissionAfterAdCallback(GarteLorFirstActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public final void onAdClosed() {
        if (this.permission.equals("overlay")) {
            this.activity.checkOverlayPermission();
        } else {
            this.activity.requestNotificationAccess();
        }
    }
}
