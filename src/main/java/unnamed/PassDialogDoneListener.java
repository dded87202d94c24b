package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;

/** Done on the device lock's password reveal: takes the reveal overlay down again. */
public final class PassDialogDoneListener implements View.OnClickListener {
    public final GarteLorLockScreenAppActivity activity;

    public PassDialogDoneListener(GarteLorLockScreenAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.windowManager.removeView(activity.dialogContainer);
        activity.dialogContainer.removeAllViews();
    }
}
