/*
 * Supplies the brand-color view modifiers, whose single entry tints a LottieAnimationView from the
 * lottie color-filter attribute.
 */
package com.selsavan.taka.brand

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.selsavan.domoutils.brand.BrandColorViewModifier
import com.selsavan.taka.R

/**
 * The "**" key path matches every layer, so the tint replaces all animation colors rather than one
 * named layer.
 */
object TakaColors {

    /** - View modifiers that tint Lottie animations with the brand color
     */
    val viewModifiers = arrayOf(
        BrandColorViewModifier(
            LottieAnimationView::class,
            R.attr.lottie_colorFilter
        ) { tint: Int ->
            addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                LottieValueCallback(SimpleColorFilter(tint))
            )
        }
    )
}
