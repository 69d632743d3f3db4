/*
 * Full-screen overlay that pages through a list of spotlight guide configs, one SpotlightGuideView
 * per page, with a close button and page dots. The Builder stores the configs and dismiss
 * callback. showInActivity attaches the overlay to the activity's content view, swaps the status
 * bar color and builds the pager and button, then fades in. dismiss fades out, calls the callback,
 * restores the saved color and detaches the view after a delay. showingInActivity and
 * previousStatusBarColor carry state between those two calls.
 */
package com.selsavan.taka.views.guides

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.fadeOut
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.extensions.dpToPx
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class SpotlightGuideViewPager : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each page view serves as its own key object, so isViewFromObject is a plain equality check.
     */
    class GuideAdapter(
        val guideConfigs: List<SpotlightGuideView.GuideConfig>,
    ) : PagerAdapter() {

        override fun isViewFromObject(view: View, pagerObject: Any): Boolean {
            return view == pagerObject
        }

        override fun getCount(): Int {
            return guideConfigs.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return SpotlightGuideView.Builder(container.context)
                .config(guideConfigs[position])
                .build()
                .also {
                    container.addView(it)
                    // setupContent runs only once the page view is already inside the container.
                    it.setupContent()
                }
        }

        override fun destroyItem(container: ViewGroup, position: Int, pagerObject: Any) {
            (pagerObject as? SpotlightGuideView)?.let {
                container.removeView(it)
            }
        }
    }

    /**
     * Stays null until setupPager runs, and that null check makes setupPager run at most once.
     */
    private var pager: ViewPager? = null
    private var guideConfigs: List<SpotlightGuideView.GuideConfig> = emptyList()
    private var closeButton: ImageView? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Written by showInActivity before the guide color is applied, and read back by dismiss.
     */
    private var previousStatusBarColor = 0
    /**
     * True from showInActivity until the delayed removal in dismiss; it blocks a second show and
     * gates the status bar restore.
     */
    private var showingInActivity = false

    private fun setupCloseButton() {
        // Returning early keeps repeated calls from adding a second button.
        if (closeButton != null) return
        closeButton = ImageView(context).apply {
            id = R.id.closeButton
            setImageResource(R.drawable.ic_close)
            tintDrawable(resources.getColor(R.color.white, null))
            scaleType = ImageView.ScaleType.CENTER
            val size = 48.toFloat().dpToPx().toInt()
            // ImageView is not a ViewGroup, so this addView belongs to the enclosing FrameLayout;
            // it is added after the pager and so draws above it.
            addView(
                this,
                LayoutParams(
                    size,
                    size
                ).apply {
                    // With no vertical gravity, FrameLayout puts the button in the top end corner.
                    gravity = Gravity.END
                }
            )
            onClick {
                dismiss()
            }
        }
    }

    private fun setupPager() {
        if (pager != null) return
        pager = ViewPager(context).apply {
            // A generated id lets the framework save and restore the pager's state.
            id = generateViewId()
            // The adapter takes guideConfigs as it stands at the first call; later changes to the
            // list are not picked up.
            this.adapter = GuideAdapter(guideConfigs)
            this@SpotlightGuideViewPager.addView(this)
        }

        // Dots appear only for two or more pages; an empty or single-item list shows no indicator.
        if (guideConfigs.size > 1) {
            addView(
                // The dots' stroke width is an XML attribute of the indicator (spotlight_guide_dots).
                (LayoutInflater.from(context).inflate(R.layout.spotlight_guide_dots, this, false) as SpringDotsIndicator).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    ).apply {
                        bottomMargin = 60.toFloat().dpToPx().toInt()
                    }
                    setDotIndicatorColor(Color.WHITE)
                    setStrokeDotsIndicatorColor(context.getColor(R.color.brandContrastDisabled))
                    // pager was assigned just above, so the non-null assertion holds here.
                    setViewPager(this@SpotlightGuideViewPager.pager!!)
                }
            )
        }
    }

    /**
     * The callback fires right away, before the fade ends and before removal; after plain show()
     * only the fade and callback happen.
     */
    fun dismiss() {
        fadeOut()
        onDismiss?.invoke()

        if (!showingInActivity) return
        // A non-Activity context skips both the color restore and the removal.
        val activity = this.context as? Activity ?: return

        // The color saved by showInActivity is put back, fully transparent (0) included.
        activity.window.statusBarColor = this.previousStatusBarColor

        // Remove from the activity once the fade-out has run
        postDelayed({
            if (!activity.isGone) {
                activity.findViewById<FrameLayout>(android.R.id.content).removeView(this)
                // The flag is cleared only here, so a showInActivity call within the 300 ms window
                // returns early.
                showingInActivity = false
            }
        }, 300)
    }

    fun show() {
        // Alpha is reset to 0 first, so the fade-in always starts from fully transparent.
        alpha = 0f
        fadeIn()
    }

    fun showInActivity() {
        if (showingInActivity) return
        val activity = this.context as? Activity ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content)

        // Allow only one instance of guides to show at the same time
        for (i in 0 until content.childCount) {
            if (content.getChildAt(i) is SpotlightGuideView || content.getChildAt(i) is SpotlightGuideViewPager) {
                return
            }
        }

        showingInActivity = true

        previousStatusBarColor = activity.window.statusBarColor

        // Windows draw the statusBarColor set below only while this flag is set.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = resources.getColor(R.color.guide_status_bar, null)

        // The overlay joins the content view before its own children are created below.
        content.addView(this)

        setupPager()
        setupCloseButton()

        show()
    }

    /**
     * build copies the stored configs and callback into a new view; an empty list and a null
     * callback are the defaults.
     */
    class Builder(val context: Context) {
        private var configs: List<SpotlightGuideView.GuideConfig> = emptyList()
        private var onDismiss: (() -> Unit)? = null

        fun config(configs: List<SpotlightGuideView.GuideConfig>): Builder {
            this.configs = configs
            return this
        }

        fun onDismiss(onDismiss: () -> Unit): Builder {
            this.onDismiss = onDismiss
            return this
        }

        fun build(): SpotlightGuideViewPager {
            return SpotlightGuideViewPager(context).apply {
                guideConfigs = this@Builder.configs
                onDismiss = this@Builder.onDismiss
            }
        }
    }
}
