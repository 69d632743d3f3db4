/*
 * Gives IntroPageLottieAnimation the content for one intro page: the visualize.json animation, the
 * intro_title_build title, three intro_build description strings with their offsets, intro_build
 * colors, and text views taken from an inflated binding. The init block calls the inherited
 * setup() once all of these exist.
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

@StabilityInferred(parameters = 0)
class IntroPageVisualize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IntroPageLottieAnimation(context, attrs) {

    /**
     * Inflates the layout shared with the other intro pages, attached to this view; the getters
     * below read their text views from it.
     */
    private val binding = IntroPageLottieAnimationBinding.inflate(LayoutInflater.from(context), this)

    override val animationFilename: String = "visualize.json"

    /**
     * The Nothing? type allows only null, so this page never supplies an images folder.
     */
    override val animationImagesFolder: Nothing? = null

    override val titleRes: Int = R.string.intro_title_build

    override val textResList: List<Int> = listOf(
        R.string.intro_build_description_1,
        R.string.intro_build_description_2,
        R.string.intro_build_description_3
    )

    /**
     * Three offsets, matching the three entries of textResList.
     */
    override val textTimeOffsets: List<Long> = listOf(0, 3950, 9150)

    override val titleColorRes: Int = R.color.intro_build_title

    override val textColorRes: Int = R.color.intro_build_description

    override val introTitle: TextView get() = binding.introTitle

    override val introDescription1: TextView get() = binding.introDescription1

    override val introDescription2: TextView get() = binding.introDescription2

    override val introDescriptionContainer: ViewGroup get() = binding.introDescriptionContainer

    /**
     * Placed after all property initializers, so setup() sees the binding and every override
     * already assigned.
     */
    init {
        setup()
    }
}
