/*
 * SpotlightGuideView is a full-screen overlay that fills itself with a tinted background, cuts a
 * transparent circle out of it and rims that circle with a stroke. Optional title and content text
 * sit just below the circle. Builder copies a GuideConfig, the tap-to-close flag, the dismiss
 * callback and the close-button choice into a new view. showInActivity then saves the status bar
 * colour and swaps it, inflates the text, adds the view to the activity's content frame and fades
 * it in. dismiss fades out, runs the callback, restores the saved colour and removes the view 300
 * ms later.
 */
package com.selsavan.taka.views.guides

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.fadeOut
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.extensions.dpToPx

class SpotlightGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by showInActivity before it changes the status bar, and read back only by dismiss.
     */
    private var previousStatusBarColor = 0
    /**
     * Guards showInActivity against a second add, and tells dismiss whether to restore the status
     * bar and detach.
     */
    private var showingInActivity = false
    private val outlinePaint = Paint()
    private val circlePaint = Paint()

    private var onDismiss: (() -> Unit)? = null
    internal var closeOnTap = false
    private var config: GuideConfig? = null

    private var contentView: View? = null
    private var closeButton: ImageView? = null

    /**
     * Offscreen layer allocated on the first draw with a non-zero size and reused on later draws.
     */
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null

    init {
        // FrameLayout skips onDraw by default, so without this the overlay would never be painted.
        setWillNotDraw(false)

        circlePaint.flags = Paint.ANTI_ALIAS_FLAG
        // With CLEAR, drawing this circle erases pixels to transparent instead of painting them,
        // which makes the hole.
        circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        circlePaint.color = Color.WHITE

        outlinePaint.flags = Paint.ANTI_ALIAS_FLAG
        outlinePaint.color = Color.parseColor("#99ccee")
        outlinePaint.strokeWidth = resources.getDimension(com.selsavan.taka.R.dimen.spotlight_outline_width)
        outlinePaint.style = Paint.Style.STROKE

        // Gives the layout preview a sample 200 px circle to render.
        if (isInEditMode) {
            config = GuideConfig(
                    radius = 200f,
                    center = PointF(300f, 300f)
            )
        }

        // Taps on the overlay are always consumed, but they only dismiss when closeOnTap is set.
        onClick {
            if (closeOnTap) dismiss()
        }
    }

    private fun showCloseButton() {
        // Repeated calls add at most one button.
        if (closeButton != null) return
        closeButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_close)
            tintDrawable(resources.getColor(com.selsavan.taka.R.color.white, null))
            scaleType = ImageView.ScaleType.CENTER
        }
        val size = 48f.dpToPx().toInt()
        addView(closeButton, LayoutParams(size, size).apply {
            gravity = Gravity.END
        })
        closeButton?.onClick { dismiss() }
    }

    fun dismiss(): Unit {
        fadeOut()
        onDismiss?.invoke()

        if (showingInActivity) {
            // If the context is not an Activity, nothing is restored or removed, and
            // showingInActivity stays true.
            val activity = context as? Activity ?: return
            // The colour saved by showInActivity is put back, fully transparent (0) included.
            activity.window.statusBarColor = previousStatusBarColor
            // Detaching waits 300 ms after fadeOut starts. If the activity isGone by then, the
            // view is left attached and the flag stays set.
            postDelayed({
                            if (activity.isGone) return@postDelayed

                            activity.findViewById<FrameLayout>(android.R.id.content).removeView(this)
                            showingInActivity = false
                        }, 300)
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // Without a config, nothing is drawn beyond the children.
        val center = config?.center ?: return
        val radius = config?.radius ?: return

        // Bitmap.createBitmap rejects a zero width or height, so drawing waits for a real size.
        if (width == 0 || height == 0) return

        if (bitmap == null || bitmapCanvas == null) {
            bitmap?.recycle()
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)?.also {
                bitmap = it
                bitmapCanvas = Canvas(it)
            }
        }

        bitmapCanvas?.run {
            // The reused bitmap still holds the last frame, so it is wiped before the background
            // fill.
            drawColor(0, PorterDuff.Mode.CLEAR)
            drawColor(resources.getColor(com.selsavan.taka.R.color.guide_background, null))

            // The hole is cut only out of the offscreen fill, so content behind this view shows
            // through once the bitmap is blitted.
            drawCircle(center.x, center.y, radius, circlePaint)
            // Drawn after the hole, so the stroke straddles the circle's edge.
            drawCircle(center.x, center.y, radius, outlinePaint)
        }

        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        super.onDraw(canvas)
    }

    internal fun setupContent() {
        // Content is inflated once, so later config changes do not reach the text.
        if (contentView != null) return

        contentView = LayoutInflater.from(context).inflate(com.selsavan.taka.R.layout.guide_text, this, false)
        // With no config, the inflated layout is added as is, with its default text and no margin.
        config?.let {
            contentView?.run {
                val titleView = findViewById<TextView>(com.selsavan.taka.R.id.title)
                if (it.title != null) {
                    titleView.show()
                    titleView.text = it.title
                } else titleView.hide()

                val contentView = findViewById<TextView>(com.selsavan.taka.R.id.content)
                if (it.content != null) {
                    contentView.show()
                    findViewById<TextView>(com.selsavan.taka.R.id.content).text = it.content
                } else contentView.hide()

                layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                        LayoutParams.WRAP_CONTENT).apply {
                    // Places the text at the bottom of the circle; for example, a center y of 300
                    // and a radius of 200 give a 500 px margin.
                    topMargin = (it.center.y + it.radius).toInt()
                }
            }
        }

        addView(contentView)
    }

    fun show() {
        alpha = 0f
        fadeIn()
    }

    fun showInActivity() {
        if (showingInActivity) return

        val activity = activityOrNull() ?: return
        val container = activity.findViewById<FrameLayout>(android.R.id.content)

        // Avoid two spotlight views being shown at the same time
        val alreadyAdded = (0 until container.childCount).any {
            container.getChildAt(it) is SpotlightGuideView
        }
        if (alreadyAdded) return

        showingInActivity = true

        // Change the status bar color and add this view over the activity content
        with(activity.window) {
            // The colour is captured before it is overwritten, so dismiss can put it back.
            previousStatusBarColor = statusBarColor
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(com.selsavan.taka.R.color.guide_status_bar, null)
        }

        // The text must be in place before the view is attached and faded in.
        setupContent()
        container.addView(this)
        show()
    }

    class Builder(val context: Context) {
        private var config: GuideConfig? = null
        private var closeOnTap = false
        private var showCloseButton = false

        private var onDismiss: (() -> Unit)? = null

        fun config(config: GuideConfig): Builder {
            this.config = config
            return this
        }

        fun closeOnTap(closeOnTap: Boolean): Builder {
            this.closeOnTap = closeOnTap
            return this
        }

        fun showCloseButton(enabled: Boolean): Builder {
            this.showCloseButton = enabled
            return this
        }

        fun onDismiss(onClose: () -> Unit): Builder {
            this.onDismiss = onClose
            return this
        }

        /**
         * The config is set before any setupContent call, so the text layout uses it; the close
         * button is added here, at build time.
         */
        fun build() =
                SpotlightGuideView(context).apply {
                    this.config = this@Builder.config
                    this.closeOnTap = this@Builder.closeOnTap
                    this.onDismiss = this@Builder.onDismiss

                    if (showCloseButton) showCloseButton()
                }
    }

    /**
     * Radius and center are in pixels within this view's coordinates. A null title or content
     * hides that TextView.
     */
    data class GuideConfig(
            val radius: Float,
            val center: PointF,
            val title: String? = null,
            val content: String? = null
    )
}
