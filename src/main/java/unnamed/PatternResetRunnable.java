/*
 * Runnable that clears the pattern on a lock screen's PatternLockView, so it can be posted with a
 * delay after a wrong attempt.
 */
package unnamed;

import com.andrognito.patternlockview.PatternLockView;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorAppStartLockScreenActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorLockScreenAppActivity;

/** Clears a wrong pattern on a lock screen shortly after it was drawn. */
public final class PatternResetRunnable implements Runnable {
    /**
     * Taken from either lock activity when the runnable is built, so run needs no activity
     * reference.
     */
    public final PatternLockView patternLockView;

    public PatternResetRunnable(GarteLorLockScreenAppActivity activity) {
        this.patternLockView = activity.patternLockView;
    }

    public PatternResetRunnable(GarteLorAppStartLockScreenActivity activity) {
        this.patternLockView = activity.patternLockView;
    }

    @Override
    public final void run() {
        patternLockView.clearPattern();
    }
}
