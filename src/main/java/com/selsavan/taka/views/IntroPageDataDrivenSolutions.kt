/*
 * Intro page for data-driven solutions: it inflates the shared Lottie page layout into itself and
 * supplies a single description, the brand color for both title and text, and the animation file.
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
class IntroPageDataDrivenSolutions @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageLottieAnimation(context, attrs) {

    override val titleColorRes = R.color.brandVivid

    override val textColorRes = R.color.brandVivid

    private val binding = IntroPageLottieAnimationBinding.inflate(LayoutInflater.from(context), this)
    override val introTitle: TextView
        get() = binding.introTitle
    override val introDescription1: TextView
        get() = binding.introDescription1
    override val introDescription2: TextView
        get() = binding.introDescription2
    override val introDescriptionContainer: ViewGroup
        get() = binding.introDescriptionContainer

    override val animationFilename = "apps.json"
    /**
     * Null here, unlike the dashboards page, which sets a folder name.
     */
    override val animationImagesFolder = null

    override val titleRes = R.string.intro_title_data_driven_solutions

    override val textResList = listOf(
        R.string.intro_data_driven_solutions_description
    )

    /**
     * The single offset of 0 matches the single description string.
     */
    override val textTimeOffsets = listOf<Long>(0)

    init {
        // Called last in construction, so binding and every override above are already initialized
        // when setup reads them.
        setup()
    }
}
