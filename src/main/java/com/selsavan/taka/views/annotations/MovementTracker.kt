/*
 * Records an annotation item's position, rotation and scale when a gesture starts. When the
 * gesture ends, it registers an undo action that restores them, but only if the item changed
 * enough. onStart must run before onFinish, since onFinish compares against the values onStart
 * saved; before that, the fields are zero.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.taka.util.CommandAction

class MovementTracker(
    private val holder: AnnotationView.AnnotationViewHolder,
    private val view: AnnotationView
) : MultiTouchListener.MovementTrackerCallback {

    private var mX = 0f
    private var mY = 0f
    private var mRotation = 0f
    private var mScaleX = 0f
    private var mScaleY = 0f
    override fun onFinish() {
        // Position and rotation changes of 5 or less are ignored, so moving x from 100 to 104
        // registers nothing, while any scale change at all counts.
        val thresh = 5f
        val xDiff = Math.abs(mX - holder.itemView.x)
        val yDiff = Math.abs(mY - holder.itemView.y)
        val rotDiff = Math.abs(mRotation - holder.itemView.rotation)
        val scaleXDiff = Math.abs(mScaleX - holder.itemView.scaleX)
        val scaleYDiff = Math.abs(mScaleY - holder.itemView.scaleY)
        if (xDiff > thresh || yDiff > thresh || rotDiff > thresh || scaleXDiff != 0f || scaleYDiff != 0f) {
            // Copied to locals so the undo keeps this gesture's values even after a later onStart
            // overwrites the fields.
            val originalX = mX
            val originalY = mY
            val originalRotation = mRotation
            val originalScaleX = mScaleX
            val originalScaleY = mScaleY
            view.registerUndoableAction(object : CommandAction() {
                override fun perform() {
                }

                override fun undo() {
                    holder.itemView.rotation = originalRotation
                    holder.itemView.x = originalX
                    holder.itemView.y = originalY
                    holder.itemView.scaleX = originalScaleX
                    holder.itemView.scaleY = originalScaleY
                    holder.enableAnnotations()
                }
            })
        }
    }

    /**
     * Snapshot of the item's transform before the gesture changes it.
     */
    override fun onStart() {
        mX = holder.itemView.x
        mY = holder.itemView.y
        mRotation = holder.itemView.rotation
        mScaleX = holder.itemView.scaleX
        mScaleY = holder.itemView.scaleY
    }

}
