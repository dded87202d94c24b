/*
 * Forwards a loaded composition into a Lottie view, so the view shows the animation once loading
 * reports back.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class CompositionListener implements ResultListener {
    @Override
    public final void onCompositionLoaded(Object composition) {
        // The result must be an AnimationComposition, or the cast throws.
        lottieView.setComposition((AnimationComposition)composition);
    }

    public CompositionListener(LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    public final LottieAnimationView lottieView;
}
