/*
 * Click listener for the backup PIN screen's back button: it runs the activity's onBackPressed, so
 * a tap acts the same as the system back key.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetBackupPinActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final GarteLorSetBackupPinActivity activity;

    public BackButtonClickListener(GarteLorSetBackupPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
