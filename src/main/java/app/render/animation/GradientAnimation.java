/*
 * An animation over keyframes of GradientColors values; its constructor hands the keyframe list
 * straight to KeyframeAnimation.
 */
package app.render.animation;

import app.render.model.gradient.GradientColors;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientAnimation extends KeyframeAnimation<GradientColors> {
    public GradientAnimation(List<Keyframe<GradientColors>> keyframes) {
        super(keyframes);
    }
}
