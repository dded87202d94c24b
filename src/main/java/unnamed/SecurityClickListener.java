/*
 * Home security button handler: it starts the settings activity with an explicit intent and shows
 * no interstitial first, leaving the home screen on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSetting_Activity;

/** Home security button: opens the settings screen. */
public final class SecurityClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public SecurityClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, GarteLorSetting_Activity.class));
    }
}
