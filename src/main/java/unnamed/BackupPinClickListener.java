package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;

/**
 * Home backup PIN button. Once a PIN is stored the screen opens in change mode (old PIN first);
 * code 102 brings the home label back to "Pin".
 */
public final class BackupPinClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public BackupPinClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GarteLorSetBackupPinActivity.class);
        intent.putExtra("is_change_backup_pin", !LockPrefs.getInstance(this.activity).getString("backup_code", "null").equals("null"));
        this.activity.startActivityForResult(intent, 102);
    }
}
