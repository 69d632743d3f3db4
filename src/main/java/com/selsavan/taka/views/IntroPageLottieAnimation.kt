/*
 * Base for intro pages that play a Lottie animation while short texts swap in at fixed times.
 * Subclasses supply the views, colours, animation file and the paired lists textResList and
 * textTimeOffsets, then call setup. Each start or repeat of the Lottie animation schedules one
 * Timer per text. When a timer fires, the main thread crossfades the text into whichever
 * description view is hidden and slides the shown one out. onReset cancels the Lottie animation,
 * the current text animation and pending timers, and hides both text views.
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
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.selsavan.taka.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmOverloads
import kotlin.properties.Delegates

@StabilityInferred(parameters = 0)
abstract class IntroPageLottieAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageAnimation(context, attrs) {

    /**
     * Assigned in setup, and reading it earlier throws because of the notNull delegate.
     */
    private var introAnimation: LottieAnimationView by Delegates.notNull()
    private var animations: Animator? = null

    private var textAnimationTimers = arrayListOf<Timer>()

    abstract val introDescriptionContainer: ViewGroup
    abstract val introDescription1: TextView
    abstract val introDescription2: TextView

    @get:ColorRes
    abstract val textColorRes: Int

    abstract val animationFilename: String

    abstract val animationImagesFolder: String?

    open var loopAnimation: Boolean = false

    @get:StringRes
    abstract val textResList: List<Int>

    /**
     * Delay in milliseconds for each text, counted from each start or repeat of the Lottie
     * animation. It needs at least as many entries as textResList, or animationStarted throws an
     * index error.
     */
    abstract val textTimeOffsets: List<Long>
    
    final override fun onStart() = introAnimation.playAnimation()

    final override fun setup() {
        super.setup()

        // The container reads all texts at once for accessibility, joined with the default comma
        // and space separator.
        val text = textResList.joinToString { resources.getString(it) }
        introDescriptionContainer.contentDescription = text
        introDescription1.setTextColor(
            ResourcesCompat.getColor(resources, textColorRes, null)
        )

        introDescription2.setTextColor(
            ResourcesCompat.getColor(resources, textColorRes, null)
        )

        introAnimation = findViewById(R.id.introAnimation)
        introAnimation.setAnimation(animationFilename)
        // A value of -1 repeats forever, and each repeat fires animationStarted, so the texts
        // replay with every loop.
        introAnimation.repeatCount = if (loopAnimation) -1 else 0

        animationImagesFolder?.let {
            introAnimation.imageAssetsFolder = it
        }

        introAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = animationStarted()
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) = animationStarted()
        })
    }

    private fun animationStarted() {
        textResList.forEachIndexed { index, text ->
            showText(text, textTimeOffsets[index])
        }
    }

    private fun showText(@StringRes resId: Int, delay: Long = 0L) {
        val timer = Timer()
        val handler = Handler(Looper.getMainLooper())

        // The TimerTask runs on the timer's own thread, so the view work is posted to the main
        // looper. Cancelling inside run ends this one-shot timer's thread, and the timer list
        // changes only on the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                handler.post {
                    textAnimationTimers.remove(timer)
                    performTextAnimation(resId)
                }
            }
        }, delay)

        textAnimationTimers.add(timer)
    }

    private fun performTextAnimation(@StringRes resId: Int) {
        // The two views alternate. First call: both are GONE, so view 1 comes in and nothing
        // leaves. Second call: view 1 is visible, so view 2 comes in and view 1 slides out and is
        // hidden at the end. Third call: view 1 is GONE again, so it comes in and view 2 leaves.
        val inTextView = if (introDescription1.visibility == View.GONE) introDescription1
        else introDescription2
        val outTextView = when {
            introDescription1.visibility == View.VISIBLE -> introDescription1
            introDescription2.visibility == View.VISIBLE -> introDescription2
            else -> null
        }
        val animations = arrayListOf<Animator>()
        val slideUpDistance = resources.getDimension(R.dimen.intro_text_slide_up_distance)

        inTextView.text = resources.getText(resId)
        animations.add(ObjectAnimator.ofFloat(inTextView, "alpha", 0f, 1f))
        animations.add(ObjectAnimator.ofFloat(inTextView, "translationY", slideUpDistance, 0f))

        outTextView?.let {
            animations.add(ObjectAnimator.ofFloat(outTextView, "alpha", 1f, 0f))
            animations.add(ObjectAnimator.ofFloat(outTextView, "translationY", 0f, -slideUpDistance))
        }

        AnimatorSet().apply {
            playTogether(animations)
            duration = 500L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    outTextView?.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    inTextView.visibility = View.VISIBLE
                }
            })
            start()
            // Only the newest text animation is kept for onReset to cancel.
            this@IntroPageLottieAnimation.animations = this
        }
    }


    final override fun onReset() {
        animations?.cancel()
        with(introAnimation) {
            cancelAnimation()
            progress = 0f
        }

        // Clearing after cancelling drops timers that will never fire.
        textAnimationTimers.forEach { it.cancel() }
        textAnimationTimers.clear()

        introDescription1.visibility = View.GONE
        introDescription2.visibility = View.GONE
    }
}
