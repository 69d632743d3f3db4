package com.rd.draw.drawer.type

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import b.a0.a.c
import b.v.b.c.b.e
import b.v.c.c.a
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import w1.b_2

class SlideProgressDrawer(paint: Paint, indicator: a) : SlideDrawer(paint, indicator) {
    private val strokeWidthHolder: b_2<Float> = c.z0 {
        DomoApplication.instance.resources.getDimension(
            R.dimen.progressIndicatorStrokeWidth
        )
    }
    val strokeWidth: Float get() = strokeWidthHolder.value
    /**
     * Shared across draws: draw sets left, top and bottom, and each helper sets right before
     * drawing.
     */
    val rect = RectF()

    init {
        // FILL makes both the circles and the bar rectangles solid.
        paint.style = Paint.Style.FILL
    }

    private fun drawSelectedProgress(canvas: Canvas, indicator: a, position: Int, centerY: Int) {
        val radius = indicator.c
        rect.right = position.toFloat()
        canvas.drawRect(rect, paint)

        val count = indicator.s
        for (i in 0..count - 1) {
            val y = b.q.a.a.g(indicator, i)
            // Strictly below, so a dot exactly at position is not filled here.
            if (y < position) {
                canvas.drawCircle(y.toFloat(), centerY.toFloat(), radius.toFloat() - strokeWidth, paint)
            }
        }
    }

    private fun drawUnselectedProgress(canvas: Canvas, radius: Float) {
        rect.right = indicator.b_4.toFloat() - indicator.g - radius

        canvas.drawRect(rect, paint)
    }

    override fun draw(canvas: Canvas, value: b.v.b.c.a, coordinateX: Int, coordinateY: Int) {
        // Other value types draw nothing.
        if (value !is e) return
        val position = value.a

        val unselectedColor = indicator.k
        val selectedColor = indicator.l

        val radius = indicator.c

        rect.left = (indicator.e + indicator.c).toFloat()
        // Band 2 × strokeWidth tall; a_4 = 40 and strokeWidth = 3 give top 17, bottom 23.
        rect.top = indicator.a_4 / 2 - strokeWidth
        rect.bottom = rect.top + strokeWidth * 2

        // draw whole progress bar

        paint.color = unselectedColor
        canvas.drawCircle(coordinateX.toFloat(), coordinateY.toFloat(), radius.toFloat(), paint)
        drawUnselectedProgress(canvas, radius.toFloat())

        // draw selected progress bar

        paint.color = selectedColor
        // Shrinking by strokeWidth leaves an unselected ring visible; radius 10 and strokeWidth 3
        // give 7.
        canvas.drawCircle(position.toFloat(), coordinateY.toFloat(), radius.toFloat() - strokeWidth, paint)

        drawSelectedProgress(canvas, indicator, position, coordinateY)
    }
}
