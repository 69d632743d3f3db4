/*
 * Undoable removal of one annotation: perform hides and drops it, and undo shows it, re-adds it
 * and re-enables its annotations.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.util.CommandAction

class RemoveAnnotationCommand(
    private val annotationViewHolder: AnnotationView.AnnotationViewHolder,
    private val view: AnnotationView
) : CommandAction()
{
    override fun perform() {
        annotationViewHolder.itemView.hide()
        view.annotations.remove(annotationViewHolder)
    }

    override fun undo() {
        annotationViewHolder.itemView.show()
        // Re-added with push rather than at its former index, so its order among the annotations
        // can change.
        view.annotations.push(annotationViewHolder)
        annotationViewHolder.enableAnnotations()
    }

}
