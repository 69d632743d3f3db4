package com.selsavan.domoutils.brand

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.R
import com.selsavan.domoutils.StandardLifecycleCallbacks
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor
import dev.b3nedikt.viewpump.ViewPump

/**
 * One view can match several modifiers, because a View modifier also matches every subclass.
 * viewModifiers is a HashSet, so the order in which matching modifiers run is unspecified. When
 * two of them set the same property, such as the two ImageView tint attributes, the one that runs
 * last wins.
 */
object ApplyBrandColorsToInflatedViews {

    /**
     * Called after a view has been inflated.
     *
     * If the Brand colors have not been initialized, nothing will happen.
     * Otherwise, all [viewModifiers] that modifies the inflated view will
     * modify that view.
     *
     * @param view The view that was just inflated.
     * @param attributeSet The view's attributes.
     */
    private fun onViewInflated(
        context: Context,
        view: View?,
        attributeSet: AttributeSet?
    ) {
        // No-op if:
        // - the view or attrs are null
        if (view == null
            || attributeSet == null
            // - The brand colors haven't been set up
            || !BrandColors.hasBrandColors()
        ) return

        // Figure out all modifiers that work for the inflated view
        val appliedMatchingModifiers = viewModifiers
            .filter { it.classToModify.isInstance(view) }

        // Based on those applicable modifiers
        appliedMatchingModifiers.forEach {
            // Get the resource id specific on this view that matches
            // the modifier's color attribute
            val styleResourceId = context.obtainStyledAttributes(
                attributeSet, intArrayOf(it.attributeToModify), 0,
                attributeSet.styleAttribute,
            ).let { array ->
                val resId = array.getResourceId(0, 0)
                // The TypedArray is released only after the id is read, since reading it after
                // recycle() is not allowed. The id is 0 when the attribute is absent or holds a
                // literal value instead of a resource reference.
                array.recycle()
                resId
            }

            // Try to get a corresponding brand color for that attribute
            BrandColors.getBrandColor(styleResourceId)?.let { brandColor ->
                // Apply that color to the view
                it.setNewColor(view, brandColor)
            }
        }
    }

    object BrandColorsInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): InflateResult {
            // Inflation runs first so that brand colors are applied after the XML values and
            // override them.
            val inflateResult = chain.proceed(chain.request())

            onViewInflated(
                inflateResult.context,
                inflateResult.view,
                inflateResult.attrs,
            )

            // The result is returned unchanged; only the inflated view's properties are altered.
            return inflateResult
        }
    }

    object BrandColorsActivityCallbacks : StandardLifecycleCallbacks() {
        /**
         * One [ViewPumpAppCompatDelegate] per Activity, so the delegate can be reused
         * by [getDelegate].
         *
         * When an Activity is destroyed, remove the [ViewPumpAppCompatDelegate]
         * based on the corresponding Activity instance
         */
        val brandDelegates = HashMap<Activity, ViewPumpAppCompatDelegate>()

        /**
         * The post-destroyed callback runs after the activity's own onDestroy, so the cached
         * delegate stays available for the whole of that call.
         */
        override fun onActivityPostDestroyed(activity: Activity) {
            // The map holds strong references, so without this removal every destroyed activity
            // and its delegate would stay reachable.
            brandDelegates.remove(activity)
        }
    }

    /**
     * Registers an inflation interceptor that applies brand colors after
     * views have been inflated, and activity callbacks that drop the
     * delegates of destroyed activities.
     */
    internal fun init() {
        // This interceptor is the only one passed to ViewPump here.
        ViewPump.init(BrandColorsInterceptor)

        // These callbacks are what clear brandDelegates, so they must be registered whenever
        // getDelegate is in use.
        DomoUtilsApplication.get()
            .registerActivityLifecycleCallbacks(BrandColorsActivityCallbacks)
    }


    /**
     * If the activity already has a [ViewPumpAppCompatDelegate], return that delegate.
     * Otherwise, return a [ViewPumpAppCompatDelegate] that will modify any inflated
     * view with the brand colors.
     */
    internal fun getDelegate(
        delegate: AppCompatDelegate,
        activity: Activity,
    ): AppCompatDelegate {
        // Entries are keyed by Activity instance, so repeated calls for one activity return the
        // first delegate created. A different delegate passed in later is ignored until that entry
        // is removed.
        return BrandColorsActivityCallbacks.brandDelegates.getOrPut(activity) {
            ViewPumpAppCompatDelegate(delegate, activity)
        }
    }

    /**
     * All modifiers that should be applied to the current app.
     */
    internal val viewModifiers: HashSet<BrandColorViewModifier<*>> = hashSetOf(
        BrandColorViewModifier<View>(
            View::class,
            android.R.attr.background,
            modify = { setBackgroundColor(it) }),
        BrandColorViewModifier<View>(
            View::class,
            android.R.attr.backgroundTint,
            modify = { backgroundTintList = ColorStateList.valueOf(it) }),
        BrandColorViewModifier<View>(
            View::class,
            android.R.attr.foreground,
            modify = { foreground = ColorDrawable(it) }),
        BrandColorViewModifier<View>(
            View::class,
            android.R.attr.foregroundTint,
            modify = { foregroundTintList = ColorStateList.valueOf(it) }),

        BrandColorViewModifier<TextView>(
            TextView::class,
            android.R.attr.textColor,
            modify = { setTextColor(it) }),
        BrandColorViewModifier<TextView>(
            TextView::class,
            android.R.attr.drawableTint,
            modify = {
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(it))
            }),
        BrandColorViewModifier<TextView>(
            TextView::class,
            android.R.attr.textColorHint,
            modify = { setHintTextColor(it) }),

        BrandColorViewModifier<CardView>(
            CardView::class,
            R.attr.cardBackgroundColor,
            modify = { setCardBackgroundColor(it) }),

        BrandColorViewModifier<ImageView>(
            ImageView::class,
            android.R.attr.src,
            modify = { setImageDrawable(ColorDrawable(it)) }),
        BrandColorViewModifier<ImageView>(
            ImageView::class,
            android.R.attr.tint,
            modify = { imageTintList = ColorStateList.valueOf(it) }),
        BrandColorViewModifier<ImageView>(
            ImageView::class,
            R.attr.tint,
            modify = { imageTintList = ColorStateList.valueOf(it) }),

        BrandColorViewModifier<FloatingActionButton>(
            FloatingActionButton::class,
            R.attr.backgroundTint,
            modify = { backgroundTintList = ColorStateList.valueOf(it) }),
        BrandColorViewModifier<FloatingActionButton>(
            FloatingActionButton::class,
            R.attr.rippleColor,
            modify = { setRippleColor(it) }),

        BrandColorViewModifier<CompoundButton>(
            CompoundButton::class,
            android.R.attr.buttonTint,
            modify = { buttonTintList = ColorStateList.valueOf(it) }),

        BrandColorViewModifier<Toolbar>(
            Toolbar::class,
            android.R.attr.titleTextColor,
            modify = { setTitleTextColor(it) }),
        BrandColorViewModifier<Toolbar>(
            Toolbar::class,
            android.R.attr.subtitleTextColor,
            modify = { setSubtitleTextColor(it) }),

        BrandColorViewModifier<MaterialToolbar>(
            MaterialToolbar::class,
            R.attr.navigationIconTint,
            modify = { setNavigationIconTint(it) }),
    )
}
