package app.render.animation;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animation over a list of keyframes of type K, giving values of type A.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    protected final List<? extends Keyframe<K>> keyframes;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }
}
