/*
 * Replaces a finished freehand drawing with a trimmed bitmap snapshot. Trimming runs in the
 * caller's context, then the view swap runs on the main thread. There the drawing view is
 * detached, removed, recycled and cleared, and the snapshot is shown with the item offset to where
 * the trimmed content sat.
 */
package com.selsavan.taka.views.annotations

import android.view.ViewGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.selsavan.domoutils.extensions.show

suspend fun onDrawingComplete(holder: AnnotationView.FreeFormAnnotationViewHolder) {
    try {
        //do drawing view snapshot activity here
        val trimBitmap = holder.drawingView?.trimWhiteSpace()
        trimBitmap?.also {
            // View changes must happen on the main thread.
            withContext(Dispatchers.Main) {
                // Re-checked after the thread switch, since drawingView may have been cleared
                // meanwhile; this stops the swap from running twice.
                if (holder.drawingView != null) {
                    holder.drawingView?.registerDrawingCompleteListener(null)
                    (holder.itemView as ViewGroup).removeView(holder.drawingView)
                    //need to recycle bitmap here.
                    holder.drawingView?.recycleBitmap()
                    holder.drawingView = null
                    holder.binding.annotationViewDrawingSnapshot.show()
                    holder.binding.annotationViewDrawingSnapshot.setImageBitmap(it.bitmap)
                    // The trim offsets shift the item so the cropped image lines up with where the
                    // strokes were drawn.
                    holder.itemView.translationY = it.topOffset.toFloat()
                    holder.itemView.translationX = it.leftOffset.toFloat()
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still propagates; other errors are
        // swallowed below.
        throw e
    } catch (e: Throwable) {
        // failures while taking the snapshot are ignored
    }
}
