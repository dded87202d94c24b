/*
 * Swaps the app-start lock screen's main layout for the pattern panel and dims the background
 * image to half opacity, so the pattern can be drawn over it.
 */
package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.R;

/** App-start lock: the pattern icon opens the pattern panel. */
public final class PatternIconClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public PatternIconClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The prompt is reset to white "enter pattern" only when patternLockEndTime (epoch
        // milliseconds) has passed; during a lockout the countdown text stays.
        if (LockUtils.patternLockEndTime <= System.currentTimeMillis()) {
            activity.patternDisplay.setText(activity.getResources().getString(R.string.enter_pattern));
            activity.patternDisplay.setTextColor(activity.getResources().getColor(R.color.white));
        }
        activity.bgLockImage.setAlpha(0.5f);
        activity.patternLayout.setVisibility(View.VISIBLE);
        activity.mainLockLayout.setVisibility(View.GONE);
    }
}
