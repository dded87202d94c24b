package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import gartelor.pin.pattern.screen.Appdata.permission.GarteLorCustomPermissionActivity;

/**
 * Ends the auto-start tutorial animation: once the hand has slid onto the switch, the switch turns
 * on.
 */
public final class TutorialAnimationListener extends AnimatorListenerAdapter {
    public final GarteLorCustomPermissionActivity activity;

    public TutorialAnimationListener(GarteLorCustomPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.switchTutorial.setChecked(true);
    }
}
