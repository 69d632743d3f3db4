/*
 * An image span that moves the line's bottom down by verticalOffset and raises its top so that the
 * image's full height fits above the new bottom.
 */
package com.selsavan.taka.views

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class VerticalOffsetImageSpan(drawable: Drawable, private val verticalOffset: Int) :
    ImageSpan(drawable) {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        val imageBounds = drawable.bounds
        fontMetrics?.apply {
            val paintFontMetricsInt = paint.fontMetricsInt

            ascent = paintFontMetricsInt.ascent
            descent = paintFontMetricsInt.descent
            // E.g. paint bottom 10 and offset 4 give 14; an image 40 high then gives top -26.
            bottom = paintFontMetricsInt.bottom + verticalOffset
            top = bottom - imageBounds.height() // Extend top to make space for the image
        }
        // The reserved width is the bounds' right edge, which equals the image width only when its
        // bounds start at 0.
        return imageBounds.right
    }
}
