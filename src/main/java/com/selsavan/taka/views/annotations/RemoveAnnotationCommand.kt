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
        // The holder is only hidden, not destroyed, so undo can show it and push it back.
        hide(annotationViewHolder.itemView)
        view.annotations.remove(annotationViewHolder)
    }

    override fun undo() {
        show(annotationViewHolder.itemView)
        view.annotations.push(annotationViewHolder)
        annotationViewHolder.enableAnnotations()
    }

}
