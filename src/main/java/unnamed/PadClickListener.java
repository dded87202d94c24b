/*
 * Opens the app-start lock's backup PIN panel in place of the main panel. It resets the PIN prompt
 * only when no PIN lockout is running.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.R;

/** App-start lock: the keypad icon opens the PIN panel. */
public final class PadClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public PadClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // During a lockout the display keeps its countdown text. A pinLockEndTime of 0, or any
        // time already past, means there is no lockout, so the prompt is restored.
        if (LockUtils.pinLockEndTime <= System.currentTimeMillis()) {
            activity.pinDisplay.setText(activity.getResources().getString(R.string.enter_pin));
            activity.pinDisplay.setTextColor(activity.getResources().getColor(R.color.white));
        }
        activity.bgLockImage.setAlpha(0.5f);
        activity.backupPinLayout.setVisibility(View.VISIBLE);
        activity.mainLockLayout.setVisibility(View.GONE);
    }
}
