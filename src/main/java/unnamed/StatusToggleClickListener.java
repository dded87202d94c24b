package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.R;

/**
 * Home lock toggle. The click has already flipped it: turned on, it goes back off until the setup
 * ends and the lock type dialog opens (its button runs LockTypeOkClickListener, then
 * RadioChoiceListener); turned off, the lock is disabled.
 */
public final class StatusToggleClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public StatusToggleClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.statusToggle.isChecked()) {
            this.activity.disableLockScreen();
            return;
        }
        this.activity.statusToggle.setChecked(false);
        final Dialog dialog = new Dialog(this.activity, R.style.AppAlertDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lock_type_dialog);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rgLockType);
        radioGroup.check(this.activity.prefsHelper.getString("preference", "").equalsIgnoreCase("currenttime") ? R.id.rbCurrentTime : R.id.rbPin);
        dialog.findViewById(R.id.btnLockTypeOk).setOnClickListener(new LockTypeOkClickListener(this.activity, dialog, radioGroup));
        dialog.show();
    }
}
