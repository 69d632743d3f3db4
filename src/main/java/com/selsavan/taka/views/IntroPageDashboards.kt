/*
 * Intro page for dashboards: it inflates the shared Lottie page layout into itself and supplies
 * the title, the colors, the animation file, the image folder and three description strings with
 * their time offsets.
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
class IntroPageDashboards @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageLottieAnimation(context, attrs) {

    override val titleColorRes = R.color.intro_dashboard_title

    override val textColorRes = R.color.intro_dashboard_description

    /**
     * Passing this as the parent attaches the layout's views directly to this view.
     */
    private val binding = IntroPageLottieAnimationBinding.inflate(LayoutInflater.from(context), this)
    override val introTitle: TextView
        get() = binding.introTitle
    override val introDescription1: TextView
        get() = binding.introDescription1
    override val introDescription2: TextView
        get() = binding.introDescription2
    override val introDescriptionContainer: ViewGroup
        get() = binding.introDescriptionContainer

    override val animationFilename = "dashboards.json"
    override val animationImagesFolder = "dashboards_images"

    override val titleRes = R.string.intro_title_dashboards

    override val textResList = listOf(
        R.string.intro_dashboards_description_1,
        R.string.intro_dashboards_description_2,
        R.string.intro_dashboards_description_3
    )

    /**
     * Listed in the same order and count as textResList, with one offset per description string.
     */
    override val textTimeOffsets = listOf<Long>(0, 3500, 7200)

    init {
        // Runs after the property initializers above it, so binding and the overridden values
        // already exist when setup reads them.
        setup()
    }
}
