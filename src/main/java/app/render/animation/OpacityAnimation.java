/*
 * An animation over Integer keyframes that passes its keyframe list straight to KeyframeAnimation.
 */
package app.render.animation;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class OpacityAnimation extends KeyframeAnimation<Integer> {
    public OpacityAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
