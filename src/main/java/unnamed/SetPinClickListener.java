package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;

/**
 * "Set Pin" of the default password dialog. Code 0 turns the lock on when the PIN screen returns.
 */
public final class SetPinClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;
    public final Dialog dialog;

    public SetPinClickListener(GarteLorFirstActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.startActivityForResult(new Intent(this.activity, GarteLorSetBackupPinActivity.class), 0);
    }
}
