/*
 * Holds scale keyframes and builds a new ScaleKeyframeAnimation over them each time one is
 * requested.
 */
package unnamed;

import java.util.List;

public final class KeyframeAnimationSource extends AnimatableValueBase<ScaleValue, ScaleValue> {

    public KeyframeAnimationSource(List<AnimationKeyframe<ScaleValue>> keyframes)
    {
        super(keyframes);
    }

    @Override
    public final KeyframeAnimationBase<ScaleValue, ScaleValue> createAnimation()
    {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
