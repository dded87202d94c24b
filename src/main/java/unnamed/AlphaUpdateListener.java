/*
 * Copies each animated Float value of a ValueAnimator into the alpha of the owner's icon view, so
 * the icon fades as the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClearTextEndIconDelegate owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BaseIconDelegate delegate = this.owner;
        // Needs a Float-valued animator such as ValueAnimator.ofFloat(0f, 1f); any other value
        // type throws ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        delegate.iconView.setAlpha(floatValue);
    }

    public AlphaUpdateListener(ClearTextEndIconDelegate clearTextEndIconDelegate) {
        this.owner = clearTextEndIconDelegate;
    }
}
