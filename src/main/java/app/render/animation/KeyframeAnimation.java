/*
 * Narrows BaseKeyframeAnimation to animations whose output type is the keyframe type T, and passes
 * the keyframes up unchanged.
 */
package app.render.animation;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class KeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
    public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
