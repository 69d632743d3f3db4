/*
 * Configures the stay-ahead intro page on IntroPageLottieAnimation, with ahead.json looping
 * forever and three orange description texts. The texts appear 0, 3300 and 6700 ms after each
 * start or repeat of the animation. The three entries of textTimeOffsets pair with the three of
 * textResList by index.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.R
import com.selsavan.taka.databinding.IntroPageLottieAnimationBinding
import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
class IntroPageOptimize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageLottieAnimation(context, attrs) {
    private val binding = IntroPageLottieAnimationBinding
        .inflate(LayoutInflater.from(context), this)

    override val titleColorRes = R.color.orange_3
    override val titleRes = R.string.intro_title_stay_ahead
    override val animationFilename = "ahead.json"
    override val animationImagesFolder = null
    override val textColorRes = R.color.orange_3
    override val textResList = listOf(
        R.string.intro_optimize_description_1,
        R.string.intro_optimize_description_2,
        R.string.intro_optimize_description_3
    )

    override val textTimeOffsets = listOf(
        0L,
        3300L,
        6700L
    )

    override var loopAnimation = true

    /**
     * setup runs after binding inflates the layout into this view and after loopAnimation is set
     * to true above, so it sees the inflated views and the looping flag.
     */
    init {
        setup()
    }

    override val introDescription1: TextView
        get() = binding.introDescription1

    override val introDescription2: TextView
        get() = binding.introDescription2

    override val introDescriptionContainer: ViewGroup
        get() = binding.introDescriptionContainer

    override val introTitle: TextView
        get() = binding.introTitle
}
