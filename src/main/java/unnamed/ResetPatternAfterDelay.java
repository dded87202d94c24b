package unnamed;

import gartelor.pin.pattern.screen.Appdata.patternlock.GarteLorPatternLockActivity;

/** Clears a wrong pattern shortly after it was drawn. */
public final class ResetPatternAfterDelay implements Runnable {
    public final GarteLorPatternLockActivity activity;

    public ResetPatternAfterDelay(GarteLorPatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resetPatternView();
    }
}
