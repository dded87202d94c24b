/*
 * Click handler that closes the start screen's exit dialog, while the activity stays open.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

public final class DismissClickListener implements View.OnClickListener{
    public final GarteLorStartActivity activity;

    public DismissClickListener(GarteLorStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Reads the activity's dialog at click time, so it uses whatever dialog is assigned then.
        activity.exitDialog.dismiss();
    }
}
