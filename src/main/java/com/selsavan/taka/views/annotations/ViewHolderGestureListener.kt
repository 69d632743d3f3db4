/*
 * Gesture listener that acts only on single taps, calling doubleTapInEditMode when the holder
 * reports edit mode; every callback reports the event as unhandled.
 */
package com.selsavan.taka.views.annotations

import android.view.GestureDetector
import android.view.MotionEvent

class ViewHolderGestureListener(
    private val holder: AnnotationView.AnnotationViewHolder
) : GestureDetector.OnGestureListener {
    /**
     * Returning false leaves the down event unconsumed, so other handlers can still take the
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Outside edit mode, a tap does nothing here.
        if (holder.isAnnotationInEditMode()) {
            holder.doubleTapInEditMode()
        }
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

}
