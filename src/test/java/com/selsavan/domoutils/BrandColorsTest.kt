package com.selsavan.domoutils

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.domoutils.activities.ApplyBrandColorsToDrawablesTestActivity
import com.selsavan.domoutils.activities.ApplyBrandColorsToInflatedViewsTest1Activity
import com.selsavan.domoutils.brand.ApplyBrandColorsToDrawables
import com.selsavan.domoutils.brand.BrandColors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The customer's brand colours reach the screens: the views they inflate and the drawables they show. */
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

    /** Each item of a layer list, written with a shape inside it, colours its own layer: the items after one with nested tags are not skipped. */
    @Test
    fun everyLayerOfALayerListTakesTheBrandColour() {
        BrandColors.setLightBrandColor(R.color.brand, brandGreen)

        val activity = Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup().get()

        val layers = activity.findViewById<ImageView>(R.id.brandColorTest_Drawable_items).drawable as LayerDrawable
        assertEquals(listOf(brandGreen, brandGreen),
            (0 until layers.numberOfLayers).map { (layers.getDrawable(it) as GradientDrawable).color!!.defaultColor })
    }

    @Test
    fun aShapeFilledWithALiteralColourIsNotGivenUp() {
        Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup()

        // filter_pill_background's solid fill is #FFFFFFFF, not a colour resource
        val failed = ApplyBrandColorsToDrawables::class.java.getDeclaredField("failedDrawables")
            .apply { isAccessible = true }.get(null) as Set<*>
        assertFalse(failed.contains(R.drawable.filter_pill_background))
    }
}
