/*
 * Configures an intro page that plays the store power-up's Lottie animation with a white title and
 * one description. It supplies the base page's resource values and points its abstract text views
 * at views inflated from the page's layout binding.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AppStoreLottieAnimationBinding

/**
 * Intro page that plays the visualize animation for the store power-up
 */
class AppStorePageVisualize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IntroPageLottieAnimation(context, attrs) {
    override val animationImagesFolder: Nothing? = null
    override val titleColorRes = R.color.white
    override val textColorRes = R.color.text
    override val animationFilename = "visualize.json"
    override val titleRes = R.string.add_store_power_up
    override val textResList = listOf(R.string.add_store_power_up_description)
    /**
     * A single offset of 0L, matching the single entry in textResList.
     */
    override val textTimeOffsets = listOf(0L)

    override val introDescription1: TextView
        get() = binding.introDescription1
    override val introDescription2: TextView
        get() = binding.introDescription2
    override val introDescriptionContainer: ViewGroup
        get() = binding.descriptions
    override val introTitle: TextView
        get() = binding.introTitle
    /**
     * Inflating with this as the parent attaches the layout into this view.
     */
    private val binding =
        AppStoreLottieAnimationBinding.inflate(LayoutInflater.from(context), this)
    /**
     * setup runs after binding is initialized because property initializers and init blocks
     * execute in declaration order.
     */
    init {
        setup()
    }
}
