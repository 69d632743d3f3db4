package com.selsavan.taka.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.selsavan.taka.R
import java.util.Arrays

/**
 * Running animators are tracked in view tags, so a later call can see and cancel a different type
 * that is still running.
 */
object AnimationUtils {
    private const val ANIMATOR_TYPE_EXPAND_AND_FADE_IN = "expandAndFadeIn"
    private const val ANIMATOR_TYPE_FADE_OUT_AND_COLLAPSE = "fadeOutAndCollapse"

    private fun getRippleMask(color: Int): Drawable {
        // RoundRectShape takes eight values, an x and y radius for each of the four corners.
        val outerRadii = FloatArray(8)
        // 3 is radius of final ripple,
        // instead of 3 you can give required final radius
        Arrays.fill(outerRadii, 3f)

        val r = RoundRectShape(outerRadii, null, null)
        val shapeDrawable = ShapeDrawable(r)
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    fun expandAndFadeInView(view: View, targetHeight: Int) {
        //if a different animation type is running, cancel it.  If it's the same type of animation, we want
        //to allow it to finish so we don't cause flickering.
        val animation = view.getTag(R.id.view_animator_tag)
        val activeAnimator: Animator? = when (animation) {
            is Animator -> animation
            else -> null
        }
        // The tags are written only after the new set starts, so they always describe the most
        // recent call on this view.
        if (ANIMATOR_TYPE_EXPAND_AND_FADE_IN != view.getTag(R.id.view_animator_type_tag) && activeAnimator != null) {
            activeAnimator.cancel()
        }

        // first, expand the card
        val expandAnimator = ValueAnimator.ofInt(view.height, targetHeight)
        expandAnimator.addUpdateListener { valueAnimator ->
            val lp = view.layoutParams
            // Height is not an animatable property, so the layout params are changed and a new
            // layout is requested on every frame.
            lp.height = valueAnimator.animatedValue as Int
            view.requestLayout()
        }
        expandAnimator.duration = 200
        expandAnimator.interpolator = AccelerateDecelerateInterpolator()
        expandAnimator.addListener(object : AnimationUtils.BasicAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                // Made visible at the start, so a GONE view shows while it grows.
                view.visibility = View.VISIBLE
            }
        })

        // next, fade in the text on the card
        val fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 1.0f)
        fadeInAnimator.duration = 200
        fadeInAnimator.interpolator = AccelerateDecelerateInterpolator()

        // synchronize them
        val animatorSet = AnimatorSet()
        // The fade starts only once the expand ends, so the whole sequence takes 400 ms.
        animatorSet.play(fadeInAnimator).after(expandAnimator)
        animatorSet.start()

        view.setTag(R.id.view_animator_tag, animatorSet)
        view.setTag(R.id.view_animator_type_tag, ANIMATOR_TYPE_EXPAND_AND_FADE_IN)
    }

    fun fadeOutAndCollapseView(view: View) {
        //if a different animation type is running, cancel it.  If it's the same type of animation, we want
        //to allow it to finish so we don't cause flickering.
        val animation = view.getTag(R.id.view_animator_tag)
        val activeAnimator: Animator? = when (animation) {
            is Animator -> animation
            else -> null
        }
        if (ANIMATOR_TYPE_FADE_OUT_AND_COLLAPSE != view.getTag(R.id.view_animator_type_tag) && activeAnimator != null) {
            activeAnimator.cancel()
        }

        // first, fade out the card contents
        val fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0.0f)
        fadeOutAnimator.duration = 200
        fadeOutAnimator.interpolator = AccelerateDecelerateInterpolator()

        // next, collapse the card.
        val collapseAnimator = ValueAnimator.ofInt(view.height, 0)
        collapseAnimator.addUpdateListener { valueAnimator ->
            val lp = view.layoutParams
            lp.height = valueAnimator.animatedValue as Int
            view.requestLayout()
        }
        collapseAnimator.duration = 200
        collapseAnimator.interpolator = AccelerateDecelerateInterpolator()
        collapseAnimator.addListener(object : AnimationUtils.BasicAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // Hidden only at the end, so the view keeps its space until the height reaches
                // zero.
                view.visibility = View.GONE
            }
        })

        // synchronize them
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOutAnimator).before(collapseAnimator)
        animatorSet.start()

        view.setTag(R.id.view_animator_tag, animatorSet)
        view.setTag(R.id.view_animator_type_tag, ANIMATOR_TYPE_FADE_OUT_AND_COLLAPSE)
    }

    fun getAdaptiveRippleDrawable(
            normalColor: Int,
            pressedColor: Int
    ): Drawable {
        val mask = getRippleMask(normalColor)
        // The mask limits where the ripple is drawn (its colour is ignored), and the ripple itself
        // uses pressedColor. With no content layer, only the ripple shows.
        return RippleDrawable(ColorStateList.valueOf(pressedColor), null, mask)
    }

    /**
     * Shows the view, then hides it after delay ms.
     */
    fun showAndHideView(view: View, delay: Long) {
        view.visibility = View.VISIBLE

        // An alpha of 1 to 1 changes nothing on screen. It serves only as a timer whose end hides
        // the view.
        val anim = AlphaAnimation(1.0f, 1.0f)
        anim.duration = delay
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        view.startAnimation(anim)
    }

    /**
     * Cancel and repeat are final no-ops, so subclasses can hook only start and end.
     */
    open class BasicAnimatorListener : Animator.AnimatorListener {
        final override fun onAnimationCancel(animation: Animator) {}

        final override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}
    }
}
