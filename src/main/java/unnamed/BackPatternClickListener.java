package unnamed;

import android.view.View;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;

/** App-start lock: back from the pattern panel to the main lock view. */
public final class BackPatternClickListener implements View.OnClickListener {
    public final GarteLorAppStartLockScreenActivity activity;

    public BackPatternClickListener(GarteLorAppStartLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.patternLayout.setVisibility(View.GONE);
        activity.mainLockLayout.setVisibility(View.VISIBLE);
    }
}
