/*
 * Fills in the content hooks of IntroPageLottieAnimation for one intro page: an animation asset
 * name, a title, three description strings with matching offsets, purple_5 colors, and text views
 * from an inflated binding. The init block then calls the inherited setup().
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
class IntroPagePeople @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IntroPageLottieAnimation(context, attrs) {

    /**
     * Inflates the shared page layout with this view as its parent; the text view overrides below
     * read from it on each access.
     */
    private val binding = IntroPageLottieAnimationBinding.inflate(LayoutInflater.from(context), this)

    override val animationFilename: String = "people.json"

    override val animationImagesFolder: Nothing? = null

    override val titleRes: Int = R.string.intro_title_people

    override val textResList: List<Int> = listOf(
        R.string.intro_people_description_1,
        R.string.intro_people_description_2,
        R.string.intro_people_description_3
    )

    /**
     * Three offsets, as many as textResList has entries.
     */
    override val textTimeOffsets: List<Long> = listOf(0, 3700, 8000)

    override val titleColorRes: Int = R.color.purple_5

    override val textColorRes: Int = R.color.purple_5

    override val introTitle: TextView get() = binding.introTitle

    override val introDescription1: TextView get() = binding.introDescription1

    override val introDescription2: TextView get() = binding.introDescription2

    override val introDescriptionContainer: ViewGroup get() = binding.introDescriptionContainer

    /**
     * Kotlin runs initializers in declaration order, so binding and every override above are set
     * before setup() runs here.
     */
    init {
        setup()
    }
}
