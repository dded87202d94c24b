/*
 * Settings-screen click listener that starts GarteLorFakeIconActivity with no extras; the settings
 * activity is not finished, so back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFakeIconActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/** "Change icon" row: opens the fake icon screen. */
public final class ChangeIconClickListener implements View.OnClickListener {
    public final GarteLorSetting_Activity activity;

    public ChangeIconClickListener(GarteLorSetting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, GarteLorFakeIconActivity.class));
    }
}
