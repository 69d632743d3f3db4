/*
 * Wraps a list of integer keyframes and turns it into a scalar animation when asked.
 */
package app.render.model.keyframe;

import com.airbnb.lottie.value.Keyframe;
import app.render.animation.BaseKeyframeAnimation;
import app.render.animation.ScalarAnimation;

import java.util.List;

public class TransformKeyframeValue extends BaseKeyframeValue<Integer, Integer> {
  public TransformKeyframeValue(List<Keyframe<Integer>> keyFrames) {
    super(keyFrames);
  }

  @Override
  public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new ScalarAnimation(keyframes);
  }
}
