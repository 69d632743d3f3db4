/*
 * Applies a branded text appearance to views as they are inflated, through a ViewPump interceptor.
 * intercept lets inflation finish, then passes the view to onViewInflated, which keeps the
 * viewModifiers entries whose class matches the view and calls each one's setter with the style
 * chosen from family. family is read on every inflation, so it must be set before views are
 * inflated.
 */
package com.selsavan.domoutils.brand

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.selsavan.domoutils.R
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import java.util.Locale

class FontInterceptor : Interceptor {

    companion object {
        @JvmField
        val FONT_SANS = "Sans"
        @JvmField
        val FONT_SERIF = "Serif"
        @JvmField
        val FONT_CONDENSED = "Condensed"
        @JvmField
        val FONT_SLAB = "Slab"
        @JvmField
        val FONT_MONO = "Monospace"
        @JvmField
        val FONT_TODD = "Tourney"
    }

    /**
     * Compared without regard to case against the FONT_ constants; null or any other value leaves
     * views unchanged.
     */
    var family : String? = null

    /**
     * Entries count as equal when class and attribute match, so the set keeps one setter for each
     * such pair.
     */
    val viewModifiers: HashSet<FontViewModifier<*>> = hashSetOf(
        FontViewModifier(TextView::class, android.R.attr.fontFamily, TextView::setTextAppearance),
        FontViewModifier(Toolbar::class, android.R.attr.titleTextAppearance) {toolbar, styleId -> toolbar.setTitleTextAppearance(toolbar.context, styleId)}
    )

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        // Inflation must run first so there is a view to restyle.
        val result = chain.proceed(chain.request());
        onViewInflated(result.context, result.view, result.attrs)
        return result;
    }

    fun onViewInflated(context: Context, view: View?, attributeSet: AttributeSet?) {
        if (view == null || attributeSet == null) {
            return
        }

        val modifiers = arrayListOf<FontViewModifier<*>>()

        viewModifiers.forEach {
            if (it!!.classToModify!!.isInstance(view)) {
                modifiers.add(it)
            }
        }

        modifiers.forEach {
            with (it) {
                // The else branch returns from onViewInflated itself, not just from this lambda;
                // for example "Serif" or "SERIF" gives SerifTextAppearance, while "Bold" stops all
                // styling.
                val fontStyle = when(family?.toLowerCase(Locale.ROOT)) {
                    FONT_SANS.toLowerCase(Locale.ROOT) -> R.style.SansTextAppearance
                    FONT_SERIF.toLowerCase(Locale.ROOT) -> R.style.SerifTextAppearance
                    FONT_CONDENSED.toLowerCase(Locale.ROOT) -> R.style.CondensedTextAppearance
                    FONT_SLAB.toLowerCase(Locale.ROOT) -> R.style.SlabTextAppearance
                    FONT_MONO.toLowerCase(Locale.ROOT) -> R.style.MonoTextAppearance
                    FONT_TODD.toLowerCase(Locale.ROOT) -> R.style.ToddsTextAppearance
                    else -> return
                }

                it.setTextStyle(view, fontStyle)
            }
        }
    }
}
