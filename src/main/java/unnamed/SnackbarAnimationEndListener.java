/*
 * Calls e() on the given transient bottom bar when an animator finishes; a cancelled animator also
 * reaches onAnimationEnd, since Animator reports end after cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationEndListener extends AnimatorListenerAdapter {
    // Stored by the constructor; not read by this listener.
    public final int type;
    public final BaseTransientBottomBar bar;

    public SnackbarAnimationEndListener(BaseTransientBottomBar bar, int type) {
        this.type = type;
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.e();
    }
}
