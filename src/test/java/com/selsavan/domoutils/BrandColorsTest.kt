/*
 * Sets a brand colour for the R.color.brand resource, builds test activities under Robolectric and
 * reads back the colours their inflated views and drawables actually carry. BrandColors keeps the
 * colour between calls, so each test that needs a colour sets it first and clearBrand resets it
 * after every test. The drawable checks cast to the concrete drawable types, and one reads the
 * private failedDrawables set by reflection. The last two tests check the pressed colour of a
 * ripple from AnimationUtils, and the waited fade extensions, with frames driven by a paused
 * choreographer and a main-looper clock moved forward by hand.
 */
package com.selsavan.domoutils

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.domoutils.activities.ApplyBrandColorsToDrawablesTestActivity
import com.selsavan.domoutils.activities.ApplyBrandColorsToInflatedViewsTest1Activity
import com.selsavan.domoutils.brand.ApplyBrandColorsToDrawables
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.fadeOut
import com.selsavan.domoutils.extensions.suspendFadeIn
import com.selsavan.domoutils.extensions.suspendFadeOut
import com.selsavan.taka.util.AnimationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The customer's brand colours reach the screens: the views they inflate and the drawables they show; and the colours
 *  and fades that views are given in code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DomoUtilsTestApplication::class)
class BrandColorsTest {

    /**
     * In Kotlin, 0xFF2E7D32 is a Long literal because it is larger than Int.MAX_VALUE. toInt keeps
     * the low 32 bits and gives the signed Int that Android colour getters return, so assertEquals
     * compares values of the same type.
     */
    private val brandGreen = 0xFF2E7D32.toInt()

    /**
     * Without this reset, a colour set by one test would still be in BrandColors for the next,
     * including aShapeFilledWithALiteralColourIsNotGivenUp, which sets none.
     */
    @After
    fun clearBrand() = BrandColors.clearBrandColors()

    @Test
    fun inflatedViewsTakeTheBrandColour() {
        // The colour is set before buildActivity because the assertions read colours the views
        // were given while setup() inflated the layout.
        BrandColors.setLightBrandColor(R.color.brand, brandGreen)

        // setup() drives the activity through create, start and resume, so its layout is inflated
        // and on screen before any view is looked up.
        val activity = Robolectric.buildActivity(ApplyBrandColorsToInflatedViewsTest1Activity::class.java).setup().get()

        val text = activity.findViewById<TextView>(R.id.brandColorTest_TextView_android_textColor)
        assertEquals(brandGreen, text.currentTextColor)
        val image = activity.findViewById<ImageView>(R.id.brandColorTest_ImageView_android_src)
        // The src resolves to a ColorDrawable, so its color property is the value that replaced
        // the resource's own colour.
        assertEquals(brandGreen, (image.drawable as ColorDrawable).color)
    }

    @Test
    fun drawablesTakeTheBrandColour() {
        BrandColors.setLightBrandColor(R.color.brand, brandGreen)

        val activity = Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup().get()

        // Local shorthand for the drawable that each ImageView of the activity shows.
        fun drawable(id: Int) = activity.findViewById<ImageView>(id).drawable
        // GradientDrawable.color is a nullable ColorStateList, so !! fails the test if the shape
        // has no solid fill. defaultColor is the colour used when no state matches.
        assertEquals(brandGreen, (drawable(R.id.brandColorTest_Drawable_solid) as GradientDrawable).color!!.defaultColor)
        assertEquals(brandGreen, (drawable(R.id.brandColorTest_Drawable_color) as ColorDrawable).color)
        val layered = (drawable(R.id.brandColorTest_Drawable_item) as LayerDrawable).getDrawable(0) as GradientDrawable
        assertEquals(brandGreen, layered.color!!.defaultColor)
        val gradient = drawable(R.id.brandColorTest_Drawable_gradient_threeColors_centerColor) as GradientDrawable
        // Only the centre of the three gradient stops is a brand colour. The start and end stay
        // -1, the int value of Color.WHITE, so the list must be [-1, brandGreen, -1].
        assertEquals(listOf(-1, brandGreen, -1), gradient.colors!!.toList())
    }

    /** Each item of a layer list, written with a shape inside it, colours its own layer: the items after one with nested tags are not skipped. */
    @Test
    fun everyLayerOfALayerListTakesTheBrandColour() {
        BrandColors.setLightBrandColor(R.color.brand, brandGreen)

        val activity = Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup().get()

        val layers = activity.findViewById<ImageView>(R.id.brandColorTest_Drawable_items).drawable as LayerDrawable
        // Each layer index is mapped to its fill colour. A list of exactly two brand colours
        // proves both layers were coloured and that there are only two.
        assertEquals(listOf(brandGreen, brandGreen),
            (0 until layers.numberOfLayers).map { (layers.getDrawable(it) as GradientDrawable).color!!.defaultColor })
    }

    @Test
    fun aShapeFilledWithALiteralColourIsNotGivenUp() {
        // No brand colour is set here: building the activity inflates its drawables, and that is
        // when failedDrawables is filled or left alone.
        Robolectric.buildActivity(ApplyBrandColorsToDrawablesTestActivity::class.java).setup()

        // filter_pill_background's solid fill is #FFFFFFFF, not a colour resource
        val failed = ApplyBrandColorsToDrawables::class.java.getDeclaredField("failedDrawables")
            .apply { isAccessible = true }.get(null) as Set<*>
        // get(null) reads the field as a static member. The test passes only if the drawable's id
        // is absent from that set.
        assertFalse(failed.contains(R.drawable.filter_pill_background))
    }

    /** A ripple asked for with a normal and a pressed colour ripples in the pressed colour. */
    @Test
    fun aPressedRippleTakesItsPressedColour() {
        // The arguments are the normal colour, then the pressed colour.
        val ripple = AnimationUtils.getAdaptiveRippleDrawable(Color.WHITE, brandGreen) as RippleDrawable
        // RippleDrawable keeps its colour list in the private mColor field of its private mState,
        // so both fields are reached through ReflectionHelpers.
        val colour = ReflectionHelpers.getField<ColorStateList>(ReflectionHelpers.getField<Any>(ripple, "mState"), "mColor")
        // The default 0 is returned only if no entry matches the pressed-and-enabled state, and
        // that would fail against brandGreen.
        assertEquals(brandGreen, colour.getColorForState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), 0))
    }

    /** A fade in or out that its caller waits on, cut short by another fade of the same view, lets its caller go on. */
    @Test
    fun aWaitedFadeCutShortByAnotherFadeLetsItsCallerGoOn() {
        // visible() attaches the window, so the views are laid out and their fades run on drawn
        // frames.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        // alpha starts at 0 so the fade in has room to move. vanishing keeps the default alpha of
        // 1 so the fade out can run.
        val appearing = View(activity).apply { alpha = 0f }
        val vanishing = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(appearing); addView(vanishing) })
        // frames come as the clock goes, not all at once when the looper idles
        ShadowChoreographer.setPaused(true)
        // Starts the waited fade, runs it part way, starts the opposite fade on the same view,
        // then reports whether the waiting coroutine got past its call.
        fun cutShort(view: View, fade: suspend View.() -> Unit, other: View.() -> Unit): Boolean {
            var done = false
            // Dispatchers.Main posts to the Robolectric main looper, so launch only queues the
            // coroutine, and nothing runs until idleFor moves the clock.
            CoroutineScope(Dispatchers.Main).launch {
                view.fade()
                done = true
            }
            // Ten steps of 10 ms advance the clock by 100 ms. With the choreographer paused, each
            // step delivers only the frames due by then.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
            // The message is the current alpha, so a failure shows where the fade stood. A value
            // strictly between 0 and 1 proves it was cut short mid-way.
            assertTrue("${view.alpha}", view.alpha > 0f && view.alpha < 1f)
            view.other()
            // A further second lets the second fade finish. done stays false if the first
            // suspending fade never resumes its caller.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return done
        }
        assertTrue(cutShort(appearing, { suspendFadeIn() }, { fadeOut() }))
        assertTrue(cutShort(vanishing, { suspendFadeOut() }, { fadeIn() }))
    }
}
