package app.render.model.keyframe;

import app.render.animation.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A keyframed value of type V that makes animations giving values of type O.
 */
public abstract class BaseKeyframeValue<V, O> {
    protected final List<Keyframe<V>> keyframes;

    public BaseKeyframeValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
