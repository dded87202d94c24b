package unnamed;

import android.app.Dialog;
import android.view.View;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorMainActivity;

/**
 * The button of the offline dialog: once a network is up it closes the dialog and the splash goes on;
 * while still offline the dialog stays.
 */
public final class NetworkRetryClickListener implements View.OnClickListener {
    public final GarteLorMainActivity activity;
    public final Dialog dialog;

    public NetworkRetryClickListener(GarteLorMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isNetworkConnected()) {
            dialog.dismiss();
            activity.navigateNext();
        }
    }
}
