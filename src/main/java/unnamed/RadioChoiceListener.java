/*
 * Runs once an ad closes and applies the lock type chosen in a dialog's radio group. It dismisses
 * the dialog, stores "currentTime" or "pin" under "preference", and shows the matching label with
 * a leading space. If the status toggle is off, on API 23 and above with any permission missing it
 * opens auto-start settings and asks for one missing permission; otherwise it enables the lock
 * screen. If the toggle is on, a pin choice with no stored backup code stores a default code and
 * opens backup PIN setup, and a current-time choice shows a hint unless its flag is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Objects;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;
import gartelor.pin.pattern.screen.R;

public final class RadioChoiceListener implements com.jalnotia.adverts.ADS.AdManager.AdCloseCallback {
    public final LockTypeOkClickListener owner;
    public final Dialog dialog;
    public final RadioGroup radioGroup;
    public final View view;

    public RadioChoiceListener(LockTypeOkClickListener owner, Dialog dialog, RadioGroup radioGroup, View view) {
        this.owner = owner;
        this.dialog = dialog;
        this.radioGroup = radioGroup;
        this.view = view;
    }

    @Override
    public final void onAdClosed() {
        GarteLorFirstActivity activity = owner.activity;
        // A missing activity throws here, before the dialog is dismissed.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        TextView label;
        StringBuilder builder;
        Resources resources;
        int stringId;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbCurrentTime:
                activity.prefsHelper.putString("preference", "currentTime");
                label = activity.lockTypeText;
                builder = new StringBuilder(" ");
                resources = activity.getResources();
                stringId = R.string.current_time;
                break;
            case R.id.rbPin:
                activity.prefsHelper.putString("preference", "pin");
                label = activity.lockTypeText;
                builder = new StringBuilder(" ");
                resources = activity.getResources();
                stringId = R.string.pin;
                break;
            // Any other id, including -1 when nothing is checked, leaves the preference and label
            // unchanged.
            default:
                return;
        }
        label.setText(builder.append(resources.getString(stringId)).toString());
        if (!activity.statusToggle.isChecked()) {
            // Below API 23 the lock screen is enabled without any permission checks.
            if (Build.VERSION.SDK_INT >= 23
                    && (!activity.isNotificationAccessEnabled() || !activity.hasOverlayPermission()
                    || !activity.isAutoStartAllowed() || !OverlayPermissions.hasPhonePermission(activity))) {
                // Auto-start settings open first, whichever permission is the missing one.
                activity.openAutoStartSettings();
                // Ask for the first missing permission only
                if (MiuiUtils.isMiui() && !LockPrefs.getInstance(activity).getBoolean("PopupWindowMIUI")) {
                    activity.showPopupPermissionDialog();
                } else if (!activity.hasOverlayPermission()) {
                    activity.checkOverlayPermission();
                } else if (!activity.isNotificationAccessEnabled()) {
                    activity.requestNotificationAccess();
                } else if (!OverlayPermissions.hasPhonePermission(activity)) {
                    OverlayPermissions.requestPhonePermission(activity);
                }
            } else {
                activity.enableLockScreen();
            }
        } else if (activity.prefsHelper.getString("preference", "").equalsIgnoreCase("pin")) {
            // The string "null" is the default, so the code below runs only when no backup code
            // has been stored yet.
            if (LockPrefs.getInstance(activity.getApplicationContext()).getString("backup_code", "null").equals("null")) {
                LockPrefs.getInstance(activity).putString("backup_code", "1234");
                // Mode 0 is private, and commit writes synchronously before setup opens.
                SharedPreferences.Editor editor = activity.getSharedPreferences("mic", 0).edit();
                editor.putString("micKey", "hello");
                editor.commit();
                if (activity.prefsHelper.getString("preference", "").isEmpty()
                        || activity.prefsHelper.getString("preference", "").equalsIgnoreCase("pin")) {
                    // Backup PIN setup is started with request code 0.
                    activity.startActivityForResult(new Intent(activity, GarteLorSetBackupPinActivity.class), 0);
                }
            }
        } else if (activity.prefsHelper.getString("preference", "").equalsIgnoreCase("currenttime")
                && !LockPrefs.getInstance(activity).getBoolean("is_current_time_hint_show_voice")) {
            activity.showCurrentTimeHint();
        }
    }

}
