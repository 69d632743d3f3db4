/*
 * Touch delegate that forwards touches in an enlarged area to the holder's drawing view binding.
 */
package com.selsavan.taka.views.annotations

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate

class ExpandedAreaTouchDelegate(
    rect: Rect,
    private val holder: AnnotationView.FreeFormAnnotationViewHolder,
    view: DrawingView
) : TouchDelegate(rect, view) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once onDrawingComplete has set drawingView to null, touches in the enlarged area are
        // refused.
        return if (holder.drawingView == null) {
            false
        } else {
            return holder.binding.annotationViewDrawing.onTouchEvent(event)
        }
    }
}
