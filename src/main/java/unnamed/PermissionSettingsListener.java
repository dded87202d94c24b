package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Positive button of the microphone rationale dialog: when the permission can no longer be asked
 * for, the app's settings page opens (request 111); otherwise the permission is asked again.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean permanentlyDenied;

    public PermissionSettingsListener(Activity activity, boolean permanentlyDenied) {
        this.activity = activity;
        this.permanentlyDenied = permanentlyDenied;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (permanentlyDenied) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())), 111);
        } else {
            OverlayPermissions.requestRecordAudio(activity);
        }
    }
}
