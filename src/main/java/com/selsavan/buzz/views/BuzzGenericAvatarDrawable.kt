/*
 * Draws a filled circle in the avatar background color, centred in the bounds, with up to two
 * uppercase initials centred on it. The initials and both colors are worked out once when the
 * drawable is built. A single Paint lives in the companion object and is shared by every instance;
 * each draw sets its color and text size again before using it.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.selsavan.buzz.R
import java.util.Locale
import kotlin.math.min

/**
 * Used for rendering text based avatars.
 */
class BuzzGenericAvatarDrawable(context: Context, name: String?) : Drawable() {
    private var backgroundColor: Int
    private var textColor: Int
    private var text = ""

    /**
     * Alpha and color filters are ignored, so drawing always uses the colors read from resources.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val paint = getPaint()
        val radius = min(bounds.width(), bounds.height()).toFloat()

        // draw rounded background

        paint.setColor(backgroundColor)
        // Halving the shorter side gives a circle that fits the bounds, e.g. 100x60 bounds give a
        // radius of 30.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius / 2f, paint)

        // draw text, if any

        if (!TextUtils.isEmpty(text)) {
            val textHeight = bounds.height() * TEXT_HEIGHT_RATIO
            paint.setColor(textColor)
            paint.setTextSize(textHeight)
            // The baseline sits below the centre so the glyphs look centred: for a height of 100,
            // the text size is 35 and the baseline is top + (100 + 35 - 8.75) / 2 = top + 63.125.
            canvas.drawText(text, bounds.exactCenterX(), bounds.top + (bounds.height() + (textHeight - (textHeight * TEXT_HEIGHT_OFFSET))) / 2, paint)
        }
    }

    /**
     * Creates the shared Paint only on first use; every later call returns that same object.
     */
    private fun getPaint(): Paint {
        if (_paint == null) {
            _paint = Paint()
            _paint!!.setStyle(Paint.Style.FILL)
            _paint!!.isAntiAlias = true
            _paint!!.textAlign = Paint.Align.CENTER
        }
        return _paint!!
    }

    companion object {
        private const val TEXT_HEIGHT_RATIO = 0.35f
        private const val TEXT_HEIGHT_OFFSET = 0.25f
        private var _paint: Paint? = null
    }

    init {
        backgroundColor = context.getColor(R.color.icon2)
        textColor = context.getColor(R.color.icon)

        if (name != null){
            // Initials come from the first and last words of the name, e.g. "ada byron king" gives
            // "AK". Splitting on a single space keeps empty pieces, so " ada" gives ["", "ADA"]
            // and only "A".
            val frontBack = name.uppercase(Locale.getDefault()).split(" ")
            if (frontBack.isNotEmpty()){
                if (frontBack[0].isNotEmpty()){
                    text += frontBack[0][0]
                }
                if (frontBack.size > 1 && frontBack.last().isNotEmpty()){
                    text += frontBack.last()[0]
                }
            }
        }
    }
}
