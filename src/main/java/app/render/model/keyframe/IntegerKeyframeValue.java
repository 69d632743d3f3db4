/*
 * Wraps a list of integer keyframes and turns it into an opacity animation when asked.
 */
package app.render.model.keyframe;

import com.airbnb.lottie.value.Keyframe;
import app.render.animation.BaseKeyframeAnimation;
import app.render.animation.OpacityAnimation;

import java.util.List;

public class IntegerKeyframeValue extends BaseKeyframeValue<Integer, Integer> {
    public IntegerKeyframeValue(List<Keyframe<Integer>> keyFrames) {
        super(keyFrames);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new OpacityAnimation(keyframes);
    }
}
