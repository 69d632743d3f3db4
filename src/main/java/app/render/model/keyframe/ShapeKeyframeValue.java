/*
 * Wraps keyframes of gradient colors and turns them into a gradient animation when asked.
 */
package app.render.model.keyframe;

import com.airbnb.lottie.value.Keyframe;
import app.render.model.gradient.GradientColors;
import app.render.animation.BaseKeyframeAnimation;
import app.render.animation.GradientAnimation;

import java.util.List;

public class ShapeKeyframeValue extends BaseKeyframeValue<GradientColors, GradientColors> {

  public ShapeKeyframeValue(List<Keyframe<GradientColors>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<GradientColors, GradientColors> createAnimation() {
    return new GradientAnimation(keyframes);
  }
}
