/*
 * Shows the governance intro page, where three heading and body pairs fade in and slide up one
 * after another. animateText chains three pairs from animateHeadingAndBody, and each pair runs two
 * animateField sets at once. It keeps the chain in animations so onReset can cancel it. onReset
 * then hides all six text views, so the next onStart replays the sequence from hidden.
 */
package com.selsavan.taka.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.R
import com.selsavan.taka.databinding.IntroPageGovernanceBinding
import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
class IntroPageGovernance @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageAnimation(context, attrs) {
    /**
     * Inflating into this at construction makes the binding's views exist before init calls setup
     * and before any animation reads them.
     */
    private val binding = IntroPageGovernanceBinding
        .inflate(LayoutInflater.from(context), this)

    private var animations: Animator? = null

    override val titleColorRes = R.color.green_5

    override val titleRes = R.string.intro_title_governance

    // Lazy delegate to prevent initialization of the delegate until first called
    private val textSlideUpDistance by lazy {
        resources.getDimension(R.dimen.intro_text_slide_up_distance)
    }

    init {
        setup()
        setupAccessibilityHeadings()
    }

    /**
     * Fades the view from alpha 0 to 1 while it rises from textSlideUpDistance below to its
     * resting place. The start listener makes a GONE view visible and forces alpha to 0, so it
     * does not flash at full opacity before the fade.
     */
    private fun animateField(view: View): Animator {
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val moveUp = ObjectAnimator.ofFloat(
            view, "translationY", textSlideUpDistance, 0f
        )

        return AnimatorSet().apply {
            playTogether(fadeIn, moveUp)
            duration = TEXT_SLIDE_UP_DURATION

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                    view.alpha = 0f
                }
            })
        }
    }

    /**
     * The heading overshoots its resting place slightly. The body starts 250 ms later, so one pair
     * takes 750 ms.
     */
    private fun animateHeadingAndBody(heading: View, body: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                animateField(heading).apply {
                    interpolator = OvershootInterpolator()
                },
                animateField(body).apply {
                    startDelay = TEXT_BODY_DELAY
                }
            )
        }
    }

    /**
     * Each pair's start delay counts from the end of the previous pair. Section 1 runs from 100 to
     * 850 ms, section 2 from 1950 to 2700 ms, and section 3 from 3800 to 4550 ms.
     */
    private fun animateText() {
        AnimatorSet().apply {
            playSequentially(
                animateHeadingAndBody(binding.introHeading1, binding.introBody1).apply {
                    startDelay = 100
                },
                animateHeadingAndBody(binding.introHeading2, binding.introBody2).apply {
                    startDelay = SECTION_DELAY
                },
                animateHeadingAndBody(binding.introHeading3, binding.introBody3).apply {
                    startDelay = SECTION_DELAY
                }
            )
            start()
            animations = this
        }
    }

    override fun onStart() = animateText()

    override val introTitle: TextView
        get() = binding.introTitle

    private fun setupAccessibilityHeadings() {
        // isAccessibilityHeading exists only from API 28, so on older versions the headings stay
        // unmarked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.introHeading1.isAccessibilityHeading = true
            binding.introHeading2.isAccessibilityHeading = true
            binding.introHeading3.isAccessibilityHeading = true
        }
    }

    override fun onReset() {
        // Cancelling first stops pending sections from making views visible again after they are
        // hidden below.
        animations?.cancel()
        with(binding) {
            introHeading1.visibility = View.GONE
            introHeading2.visibility = View.GONE
            introHeading3.visibility = View.GONE

            introBody1.visibility = View.GONE
            introBody2.visibility = View.GONE
            introBody3.visibility = View.GONE
        }
    }

    companion object {
        private const val TEXT_SLIDE_UP_DURATION = 500L

        // Delay between animations when text is displayed in sequence
        private const val SECTION_DELAY = 1100L

        // Delay between bullet head text and body text
        private const val TEXT_BODY_DELAY = 250L
    }
}
