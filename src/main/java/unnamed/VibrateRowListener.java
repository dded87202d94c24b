/*
 * Click handler for the vibration settings row. Each click inverts the check2 box on the settings
 * screen it was given, so any saving is left to that box's own change listener.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/** Vibration row: flips its checkbox, whose listener stores the choice. */
public final class VibrateRowListener implements View.OnClickListener {
    public final GarteLorSetting_Activity activity;

    public VibrateRowListener(GarteLorSetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The current state is read before its inverse is set, so two clicks leave the box as it
        // started.
        this.activity.check2.setChecked(!this.activity.check2.isChecked());
    }
}
