/*
 * Hides the end icon of the controller's layout when an animator finishes, including after a
 * cancel, since Animator reports end after cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LoadingAnimationEndListener extends AnimatorListenerAdapter {
    public final EndIconController host;

    public LoadingAnimationEndListener(EndIconController controller) {
        this.host = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.host.layout.setEndIconVisible(false);
    }
}
