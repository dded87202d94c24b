package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/**
 * Button of the notification-access dialog: opens the system list of notification listeners. On
 * return onResume goes on with the permission chain; notificationSkipped makes a refusal come back
 * as the allow / cancel dialog instead of this one.
 */
public final class NotificationAccessClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;
    public final Dialog dialog;

    public NotificationAccessClickListener(GarteLorFirstActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.overlayRequested = true;
        this.activity.notificationSkipped = true;
        this.activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
