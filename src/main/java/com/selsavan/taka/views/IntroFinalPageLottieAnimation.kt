/*
 * Plays a Lottie animation and, on each start or repeat, fades and slides in a series of text
 * lines at set delays. setup must run first: it binds introAnimation, loads the file and hooks the
 * listener that calls animationStarted. That method schedules one Timer per line through showText,
 * and each Timer's task hops to the main thread to run performTextAnimation on the shared
 * introDescription1. onReset stops the current text animation and the Lottie playback and cancels
 * every pending Timer.
 */
package com.selsavan.taka.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selsavan.taka.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmOverloads
import kotlin.properties.Delegates

@StabilityInferred(parameters = 0)
abstract class IntroFinalPageLottieAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageAnimation(context, attrs) {

    /*
        This is a lottie animation that ends with some text being displayed
     */
    open var loopAnimation = true
    abstract val introDescription1: TextView
    abstract val animationFilename: String
    abstract val textColorRes: Int

    // Text to be shown
    abstract val textResList: List<Int>

    // Timing offsets to animate each line of text
    abstract val textTimeOffsets: List<Long>

    private val textAnimationTimers = ArrayList<Timer>()
    private var introAnimation: LottieAnimationView by Delegates.notNull()
    private var animations: Animator? = null

    /**
     * Texts and delays are paired by index, so textTimeOffsets needs at least as many entries as
     * textResList; offsets 0, 3500 and 7200 show three lines at 0, 3.5 and 7.2 seconds after the
     * animation starts or repeats.
     */
    private fun animationStarted() {
        textResList.forEachIndexed { index, text ->
            showText(text, textTimeOffsets[index])
        }
    }

    /**
     * Every line reuses introDescription1, so each call replaces the text and replays a 500 ms
     * fade and a slide up from slideDistance to the resting position.
     */
    private fun performTextAnimation(@StringRes text: Int) {

        val animatorList = ArrayList<Animator>()
        val slideDistance = resources.getDimension(R.dimen.intro_text_slide_up_distance)
        introDescription1.text = resources.getText(text)

        val text1Fade = ObjectAnimator.ofFloat(introDescription1, "alpha", 0f, 1f)
        val text1Slide = ObjectAnimator.ofFloat(introDescription1, "translationY", slideDistance, 0f)

        animatorList.add(text1Fade)
        animatorList.add(text1Slide)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.duration = 500

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                return
            }

            override fun onAnimationEnd(animation: Animator) {
                return
            }

            override fun onAnimationRepeat(animation: Animator) {
                return
            }

            override fun onAnimationStart(animation: Animator) {
                introDescription1.visibility = View.VISIBLE

            }
        })
        animatorSet.start()
        // Only the latest set is kept, and that is the one onReset cancels.
        animations = animatorSet
    }

    private fun showText(@StringRes text: Int, delay: Long = 0) {
        val executor = Timer()
        val handler = Handler(Looper.getMainLooper())
        executor.schedule(object : TimerTask() {
            override fun run() {
                // The Timer fires once, so it is cancelled here to end its thread; the list
                // removal and the view work are then posted to the main looper.
                executor.cancel()
                handler.post {
                    textAnimationTimers.remove(executor)
                    performTextAnimation(text)
                }
            }
        }, delay)
        textAnimationTimers.add(executor)
    }

    final override fun onReset() {
        animations?.cancel()
        introAnimation.cancelAnimation()
        introAnimation.progress = 0f
        // Cancelling drops timers whose delay has not yet elapsed, so no line appears after a
        // reset.
        textAnimationTimers.forEach { it.cancel() }
        textAnimationTimers.clear()
    }

    final override fun onStart() {
        introAnimation.playAnimation()
    }

    final override fun setup() {
        super.setup()
        introDescription1.setTextColor(ResourcesCompat.getColor(resources, textColorRes, null))
        introAnimation = findViewById(R.id.introAnimation)
        introAnimation.setAnimation(animationFilename)
        // loopAnimation is read only here, so any override must be in place before setup runs.
        introAnimation.repeatCount = if (loopAnimation) LottieDrawable.INFINITE else 0
        introAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                return
            }

            override fun onAnimationEnd(animation: Animator) {
                return
            }

            override fun onAnimationRepeat(animation: Animator) {
                animationStarted()
            }

            override fun onAnimationStart(animation: Animator) {
                animationStarted()
            }
        })
    }
}
