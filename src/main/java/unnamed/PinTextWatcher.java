/*
 * After each edit of a PIN field, reports a digit count to whichever of three screens built the
 * watcher, so that screen can colour its hint dots. The constructor used decides the target: the
 * backup-PIN screen is checked first, then the app-start screen, and the lock screen activity is
 * the fallback. Any count above four is reported as 0.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;

public final class PinTextWatcher implements TextWatcher {
    /**
     * This is null when either of the other two constructors is used, so afterTextChanged reaches
     * it only when both other targets are null.
     */
    public final GarteLorLockScreenAppActivity activity;
    public GarteLorSetBackupPinActivity backupPinActivity;
    public GarteLorAppStartLockScreenActivity appStartActivity;

    public PinTextWatcher(GarteLorLockScreenAppActivity activity) {
        this.activity = activity;
    }

    /** The backup PIN screen colours its own four hint dots the same way. */
    public PinTextWatcher(GarteLorSetBackupPinActivity activity) {
        this.activity = null;
        this.backupPinActivity = activity;
    }

    /** The app-start lock colours its four hint dots the same way. */
    public PinTextWatcher(GarteLorAppStartLockScreenActivity activity) {
        this.activity = null;
        this.appStartActivity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (backupPinActivity != null) {
            // Lengths 0 to 4 pass through unchanged, while length 5 becomes 0.
            backupPinActivity.updateHintColors(editable.length() > 4 ? 0 : editable.length());
            return;
        }
        if (appStartActivity != null) {
            GarteLorAppStartLockScreenActivity.updateHintColors(appStartActivity, editable.length() > 4 ? 0 : editable.length());
            return;
        }
        // The lock screen path reads the activity's own passwordInput instead of the editable, and
        // it maps both an empty field and one longer than four characters to 0.
        int length = StringUtils.textLength(activity.passwordInput) > 4 || activity.passwordInput.getText().toString().isEmpty() ? 0 : StringUtils.textLength(activity.passwordInput);
        GarteLorLockScreenAppActivity.updateHintColors(activity, length);
    }
}
