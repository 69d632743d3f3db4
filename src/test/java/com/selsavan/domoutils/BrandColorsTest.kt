package com.selsavan.domoutils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.domoutils.activities.ApplyBrandColorsToDrawablesTestActivity
import com.selsavan.domoutils.activities.ApplyBrandColorsToInflatedViewsTest1Activity
import com.selsavan.domoutils.brand.ApplyBrandColorsToDrawables
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.taka.util.AnimationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The customer's brand colours reach the screens: the views they inflate and the drawables they show; and the colours
 *  that views are given in code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DomoUtilsTestApplication::class)
class BrandColorsTest {

    private val brandGreen = 0xFF2E7D32.toInt()

    @After
    fun clearBrand() = BrandColors.clearBrandColors()

    @Test
    fun inflatedViewsTakeTheBrandColour() {
        BrandColors.setLightBrandColor(R.color.brand, brandGreen)

        val activity = Robolectric.buildActivity(ApplyBrandColorsToInflatedViewsTest1Activity::class.java).setup().get()

        val text = activity.findViewById<TextView>(R.id.brandColorTest_TextView_android_textColor)
        assertEquals(brandGreen, text.currentTextColor)
        val image = activity.findViewById<ImageView>(R.id.brandColorTest_ImageView_android_src)
        assertEquals(brandGreen, (image.drawable as ColorDrawable).color)
    }

    @Test
    fun drawablesTakeTheBrandColour() {
        BrandColors.setLightBrandColor(R.color.brand, brandGreen)

        val activity = Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup().get()

        fun drawable(id: Int) = activity.findViewById<ImageView>(id).drawable
        assertEquals(brandGreen, (drawable(R.id.brandColorTest_Drawable_solid) as GradientDrawable).color!!.defaultColor)
        assertEquals(brandGreen, (drawable(R.id.brandColorTest_Drawable_color) as ColorDrawable).color)
        val layered = (drawable(R.id.brandColorTest_Drawable_item) as LayerDrawable).getDrawable(0) as GradientDrawable
        assertEquals(brandGreen, layered.color!!.defaultColor)
        val gradient = drawable(R.id.brandColorTest_Drawable_gradient_threeColors_centerColor) as GradientDrawable
        assertEquals(listOf(-1, brandGreen, -1), gradient.colors!!.toList())
    }

    @Test
    fun aShapeFilledWithALiteralColourIsNotGivenUp() {
        Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup()

        // filter_pill_background's solid fill is #FFFFFFFF, not a colour resource
        val failed = ApplyBrandColorsToDrawables::class.java.getDeclaredField("failedDrawables")
            .apply { isAccessible = true }.get(null) as Set<*>
        assertFalse(failed.contains(R.drawable.filter_pill_background))
    }

    /** A ripple asked for with a normal and a pressed colour ripples in the pressed colour. */
    @Test
    fun aPressedRippleTakesItsPressedColour() {
        val ripple = AnimationUtils.getAdaptiveRippleDrawable(Color.WHITE, brandGreen) as RippleDrawable
        val colour = ReflectionHelpers.getField<ColorStateList>(ReflectionHelpers.getField<Any>(ripple, "mState"), "mColor")
        assertEquals(brandGreen, colour.getColorForState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), 0))
    }
}
