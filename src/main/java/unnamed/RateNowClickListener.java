package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorStartActivity;

/**
 * "Rate now" in the start screen's exit dialog: closes the dialog and opens the store page the way
 * the Rate button does.
 */
public final class RateNowClickListener implements View.OnClickListener {
    public final GarteLorStartActivity activity;

    public RateNowClickListener(GarteLorStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.exitDialog.dismiss();
        new RateAction(activity, 7).onAdClosed();
    }
}
