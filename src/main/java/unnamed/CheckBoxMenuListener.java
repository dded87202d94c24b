package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/** Date and time row: flips its checkbox, whose listener stores the choice. */
public final class CheckBoxMenuListener implements View.OnClickListener {
    public final GarteLorSetting_Activity activity;

    public CheckBoxMenuListener(GarteLorSetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.check1.setChecked(!this.activity.check1.isChecked());
    }
}
