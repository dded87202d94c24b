package unnamed;

import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorPatternLockActivity;
import gartelor.pin.pattern.screen.R;

/** Clears a confirmation that did not match the first pattern and asks for the confirmation again. */
public final class ResetPatternAfterDelayConfirm implements Runnable {
    public final GarteLorPatternLockActivity activity;

    public ResetPatternAfterDelayConfirm(GarteLorPatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resetPatternView();
        activity.displayText.setTextColor(activity.getResources().getColor(R.color.black));
        activity.displayText.setText(activity.getResources().getString(R.string.conform_new_pattern));
    }
}
