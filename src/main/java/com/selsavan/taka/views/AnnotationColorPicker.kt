/*
 * Builds a color chooser that sits at the bottom of an annotation dialog: a tinted swatch button
 * and, beside it, a hidden horizontal list of the eight colors in COLORS. Tapping the button fades
 * the list in or out. Picking a swatch stores its color resource, retints the button and hides the
 * list again. Call attachToDialog to place the picker, and read the result with getColorString.
 * The picker's height is always fixed to the annotation_color_picker_height dimension.
 */
package com.selsavan.taka.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.fadeOut
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.extensions.dpToPx
import kotlin.properties.Delegates

/**
 * A color picker for the annotation dialog
 *
 * @param context: the parent context
 */
class AnnotationColorPicker(context: Context) : FrameLayout(context) {
    /**
     * Holds a color resource id, not an ARGB value; it starts at the first palette entry and
     * changes only through the adapter's callback.
     */
    private var selectedColorRes = COLORS[0]

    /**
     * The same pixel size is used for the button's width and height, the list's height and the
     * picker's measured height.
     */
    private val size by lazy { resources.getDimensionPixelSize(R.dimen.annotation_color_picker_height) }
    /**
     * Delegates.notNull throws if this is read before init assigns it; init assigns both views.
     */
    private var colorButton: ImageView by Delegates.notNull()
    private var colorList: RecyclerView by Delegates.notNull()

    /**
     * The button's click handler reads colorList only when tapped, and setupColorList has run by
     * then.
     */
    init {
        setupColorButton()
        setupColorList()
    }

    private fun setupColorButton() {
        colorButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_annotation_selected_color)
            scaleType = ImageView.ScaleType.CENTER
            tintDrawable(resources.getColor(selectedColorRes, null))
        }
        addView(colorButton, LayoutParams(size, size).apply {
            leftMargin = 8f.dpToPx().toInt()
        })

        colorButton.onClick {
            if (colorList.visibility == View.VISIBLE) {
                colorList.fadeOut()
            } else {
                // Each time the list opens it starts at the first swatch, and its alpha is zeroed
                // before fadeIn.
                colorList.scrollToPosition(0)
                colorList.alpha = 0f
                colorList.fadeIn()
            }
        }
    }

    private fun setupColorList() {
        colorList = RecyclerView(context).apply {
            // The list starts hidden, and only the button's handler reveals it.
            visibility = View.GONE
            setBackgroundColor(resources.getColor(R.color.white, null))
            layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ColorAdapter {
                selectedColorRes = it
                colorButton.tintDrawable(resources.getColor(selectedColorRes, null))
                colorList.fadeOut()
            }
        }

        // The list is added after the button, so it draws on top wherever the two overlap; it
        // starts 48dp from the left edge.
        addView(colorList, LayoutParams(LayoutParams.MATCH_PARENT, size).apply {
            leftMargin = 48f.dpToPx().toInt()
        })
    }

    /**
     * The cast throws ClassCastException if the dialog view's parent is not a FrameLayout; the
     * picker spans the full width, pinned 12dp above the bottom.
     */
    fun attachToDialog(dialog: MaterialDialog) {
        (dialog.view.parent as FrameLayout).addView(this, LayoutParams(LayoutParams.MATCH_PARENT,
                                                                       LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = 12f.dpToPx().toInt()
        })
    }

    /**
     * Masks off the alpha byte and formats the low 24 bits as six lowercase hex digits, so
     * 0xFF1A2B3C becomes "#1a2b3c".
     */
    fun getColorString() =
        "#%06x".format(resources.getColor(selectedColorRes, null) and 0xFFFFFF)

    /**
     * Keeps the parent's width spec but forces an exact height of size.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    class ColorAdapter(val colorPicked: (Int) -> Unit) :
            RecyclerView.Adapter<ColorViewHolder>() {

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            holder.bind(COLORS[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): ColorViewHolder {
            // Every holder gets the same colorPicked callback; viewType is ignored.
            return ColorViewHolder(ColorSwatch(parent.context), colorPicked)
        }

        override fun getItemCount() = COLORS.count()
    }

    class ColorViewHolder(
        view: View,
        colorPicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        init {
            // The listener is set once per holder and reads colorRes at tap time, so it follows
            // later rebinds.
            itemView.onClick {
                colorPicked((itemView as ColorSwatch).colorRes)
            }
        }

        fun bind(colorRes: Int) {
            (itemView as ColorSwatch).colorRes = colorRes
        }
    }

    class ColorSwatch
    constructor(
        context: Context?, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
            View(context, attrs, defStyleAttr) {

        var colorRes = 0
            set(value) {
                // Invalidating makes onDraw repaint with the new color.
                field = value
                invalidate()
            }

        val strokePaint by lazy {
            Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = 1f.dpToPx()
                color = resources.getColor(R.color.gray_20, null)
                isAntiAlias = true
            }
        }

        val fillPaint by lazy {
            Paint().apply {
                style = Paint.Style.FILL
            }
        }

        val padding by lazy {
            8f.dpToPx()
        }

        val radius by lazy {
            3f.dpToPx()
        }

        val rect = RectF()

        public override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // This skips drawing when the view is too small for the padding on both sides, which
            // would give an inverted rect.
            if (width < padding * 2 || height < padding * 2) return
            // A 48dp view with 8dp padding gives a 32dp square from 8dp to 40dp.
            rect.set(padding, padding, width - padding, height - padding)

            fillPaint.color = resources.getColor(colorRes, null)
            // The fill is drawn first so the gray outline lands on top.
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
            canvas.drawRoundRect(rect, radius, radius, strokePaint)
        }

        // Ignores both specs and always measures a 48dp square.
        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val size = 48f.dpToPx().toInt()
            setMeasuredDimension(size, size)
        }
    }

    companion object {
        /**
         * The first entry is the default selection, and the adapter shows the colors in this
         * order.
         */
        private val COLORS = listOf(
                R.color.blue_4,
                R.color.green_4,
                R.color.orange_4,
                R.color.purple_4,
                R.color.aqua_4,
                R.color.pink_4,
                R.color.red_4,
                R.color.annotation_gray
                                   )
    }
}
