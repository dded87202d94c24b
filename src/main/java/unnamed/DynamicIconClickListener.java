/*
 * Home-screen click listener that starts GarteLorFakeIconActivity without finishing the home
 * activity, so back from the icon screen returns home; it opens the same screen as the settings
 * Change icon row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFakeIconActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;

/** Home icon button: opens the fake icon screen. */
public final class DynamicIconClickListener implements View.OnClickListener {
    public final GarteLorFirstActivity activity;

    public DynamicIconClickListener(GarteLorFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, GarteLorFakeIconActivity.class));
    }
}
