package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetGarteLorActivity;

/**
 * Done button of the voice password dialog. Stores the recognised phrase under "mic"/"micKey" (in
 * change mode only once the old phrase was confirmed). "Set Pin" then opens the backup PIN screen
 * for request 0, whose result closes the voice screen; "OK" closes it at once.
 */
public final class PassDoneListener implements View.OnClickListener {
    public final GarteLorSetGarteLorActivity activity;
    public final TextView btnDone;
    public final Dialog dialog;

    public PassDoneListener(GarteLorSetGarteLorActivity activity, TextView btnDone, Dialog dialog) {
        this.activity = activity;
        this.btnDone = btnDone;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (!activity.recognizedText.isEmpty() && (!activity.isChangeMode || activity.passwordMatched)) {
            activity.getSharedPreferences("mic", 0).edit().putString("micKey", activity.recognizedText).apply();
        }
        if (btnDone.getText().toString().equals("Set Pin")) {
            activity.startActivityForResult(new Intent(activity, GarteLorSetBackupPinActivity.class), GarteLorSetGarteLorActivity.BACKUP_PIN_REQUEST);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
