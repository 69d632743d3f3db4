/*
 * Gesture listener for an annotation that is not yet focused: a single tap enables the holder's
 * annotations, and a scroll sets the parent view's shouldIntercept flag.
 */
package com.selsavan.taka.views.annotations

import android.view.GestureDetector
import android.view.MotionEvent

class PreFocusGestureListener(
    private val holder: AnnotationView.AnnotationViewHolder,
    private val view: AnnotationView
) : GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent): Boolean {
        // Claims the down event so the rest of the gesture keeps reaching this detector.
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        holder.enableAnnotations()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // A drag is handed to the parent view, which then intercepts it; returning false leaves
        // the scroll unhandled here.
        view.shouldIntercept = true
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }
}
