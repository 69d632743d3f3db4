/*
 * Draws a slide page indicator as a progress bar: a horizontal band from the first dot's center to
 * the last, with filled circles on it. draw first paints the current dot and the whole track in
 * the unselected color. It then paints, in the selected color, a smaller circle at the animated
 * position, the band up to that position, and smaller circles at every dot left of it. The shared
 * rect is reused between calls: draw sets left, top and bottom, and the helpers only set right, so
 * they need draw to run first.
 */
package com.rd.draw.drawer.type

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.rd.animation.data.Value
import com.rd.animation.data.type.SlideAnimationValue
import com.rd.draw.data.Indicator
import com.selsavan.android.R
import com.rd.utils.CoordinatesUtils
import com.selsavan.taka.DomoApplication

class SlideProgressDrawer(paint: Paint, indicator: Indicator) : SlideDrawer(paint, indicator) {
    /**
     * Read once from a dimension resource on first access, then cached; it sets the band's
     * half-height and how much selected circles shrink.
     */
    private val strokeWidthHolder: Lazy<Float> = lazy {
        DomoApplication.get().resources.getDimension(
            R.dimen.progressIndicatorStrokeWidth
        )
    }
    val strokeWidth: Float get() = strokeWidthHolder.value
    val rect = RectF()

    init {
        paint.style = Paint.Style.FILL
    }

    private fun drawSelectedProgress(canvas: Canvas, indicator: Indicator, position: Int, centerY: Int) {
        val radius = indicator.radius
        rect.right = position.toFloat()
        canvas.drawRect(rect, paint)

        val count = indicator.count
        // Only dots strictly left of position get an inner circle; with position 100 and dots at
        // 50, 100 and 150, only the dot at 50 is filled.
        for (i in 0..count - 1) {
            val y = CoordinatesUtils.getXCoordinate(indicator, i)
            if (y < position) {
                canvas.drawCircle(y.toFloat(), centerY.toFloat(), radius.toFloat() - strokeWidth, paint)
            }
        }
    }

    private fun drawUnselectedProgress(canvas: Canvas, radius: Float) {
        // Ends the track at the last dot's center, mirroring rect.left; width 200, paddingRight 10
        // and radius 6 give 184.
        rect.right = indicator.width.toFloat() - indicator.paddingRight - radius

        canvas.drawRect(rect, paint)
    }

    override fun draw(canvas: Canvas, value: Value, coordinateX: Int, coordinateY: Int) {
        // Values from other animation types draw nothing.
        if (value !is SlideAnimationValue) return
        val position = value.coordinate

        val unselectedColor = indicator.unselectedColor
        val selectedColor = indicator.selectedColor

        val radius = indicator.radius

        // Starts the track at the first dot's center, for example paddingLeft 10 and radius 6 give
        // 16.
        rect.left = (indicator.paddingLeft + indicator.radius).toFloat()
        // Band 2 × strokeWidth tall; height = 40 and strokeWidth = 3 give top 17, bottom 23.
        rect.top = indicator.height / 2 - strokeWidth
        rect.bottom = rect.top + strokeWidth * 2

        // draw whole progress bar

        paint.color = unselectedColor
        canvas.drawCircle(coordinateX.toFloat(), coordinateY.toFloat(), radius.toFloat(), paint)
        drawUnselectedProgress(canvas, radius.toFloat())

        // draw selected progress bar

        paint.color = selectedColor
        // Shrunk by strokeWidth, so radius 6 and strokeWidth 3 give a selected circle of radius 3.
        canvas.drawCircle(position.toFloat(), coordinateY.toFloat(), radius.toFloat() - strokeWidth, paint)

        drawSelectedProgress(canvas, indicator, position, coordinateY)
    }
}
