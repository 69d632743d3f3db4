/*
 * Routes a ValueAnimator's frame updates to one of three static handlers picked by type, passing
 * on the stored target and extra objects cast to the types that handler takes.
 */
package com.selsavan.taka.views;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

  public final int type;
  public final Object target;
  public final Object extra;

  public AnimatorUpdateDispatcher(final Object target, final Object extra, final int type) {
    this.type = type;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator valueAnimator) {
    switch (type) {
      case 0:
        DomoSliderButton.updateSliderAnimation((DomoSliderButton.Slider) target, (ValueAnimator) extra, valueAnimator);
        break;
      case 1:
        AppBarLayout.a((AppBarLayout) target, (MaterialShapeDrawable) extra, valueAnimator);
        break;
      default:
        // Every type other than 0 or 1 lands here, so target must be an
        // ExpandCollapseAnimationHelper and extra a Rect, or the casts throw ClassCastException.
        ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) target, (Rect) extra, valueAnimator);
    }
  }
}
