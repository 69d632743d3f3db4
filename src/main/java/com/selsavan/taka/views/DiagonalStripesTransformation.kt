/*
 * Picasso transformation that copies the source image onto a new ARGB_8888 bitmap, draws parallel
 * gray diagonal lines over it, recycles the source and returns the copy.
 */
package com.selsavan.taka.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.squareup.picasso.Transformation

class DiagonalStripesTransformation : Transformation {

    override fun key(): String {
        return "DiagonalStripesTransformation()"
    }

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val strokeWidth = STRIPE_SCALE * width

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = DomoApplication.get().resources.getColor(R.color.gray_60, null)
        paint.strokeWidth = strokeWidth

        val outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap)
        canvas.drawBitmap(source, 0F, 0F, paint)

        // Each line runs from (0, xOffset) to (xOffset, 0); offsets cover up to twice the width,
        // three stroke widths apart, with a step of at least 1. For a 100px-wide image the stroke
        // is 8 and the step 24, so lines sit at 4, 28, 52 and so on up to 196.
        for (i in 0 until source.width * 2 step (strokeWidth * 3).toInt().coerceAtLeast(1)) {
            val xOffset: Float = i + strokeWidth / 2
            canvas.drawLine(0F, xOffset, xOffset, 0F, paint)
        }

        source.recycle()
        return outputBitmap
    }

    companion object {
        private const val STRIPE_SCALE = 0.08F
    }
}
