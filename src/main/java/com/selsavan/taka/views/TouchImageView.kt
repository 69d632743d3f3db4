package com.selsavan.taka.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that the user can zoom with two fingers (from its fitted size up to MAX_SCALE times)
 * and pan with one while zoomed. Setting a new image starts fitted again.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val zoomMatrix = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = newScale / scale
            scale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            if (scale == 1f) zoomMatrix.reset()
            applyZoom()
            return true
        }
    })

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        // The parent constructor can call this before this class's properties are initialised.
        @Suppress("SENSELESS_COMPARISON")
        if (zoomMatrix != null) resetZoom()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (scale > 1f && !scaleDetector.isInProgress) {
                    zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                    applyZoom()
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> if (scale == 1f) performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun resetZoom() {
        scale = 1f
        zoomMatrix.reset()
        if (scaleType == ScaleType.MATRIX) applyZoom()
    }

    /** The image stays within the view: while zoomed, matrix drawing; at the fitted size, the layout's scale type. */
    private fun applyZoom() {
        if (scale > 1f) {
            scaleType = ScaleType.MATRIX
            imageMatrix = fittedMatrix().apply { postConcat(zoomMatrix) }
        } else {
            scaleType = ScaleType.FIT_CENTER
        }
    }

    /** The matrix that draws the image fitted and centred in the view, as FIT_CENTER does. */
    private fun fittedMatrix(): Matrix {
        val matrix = Matrix()
        val d = drawable ?: return matrix
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return matrix
        matrix.setRectToRect(
            android.graphics.RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        return matrix
    }

    companion object {
        private const val MAX_SCALE = 4f
    }
}
