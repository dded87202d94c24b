package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

/**
 * "Exit" in the start screen's exit dialog: closes the dialog and every activity of the task.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final GarteLorStartActivity activity;

    public ExitClickListener(GarteLorStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
