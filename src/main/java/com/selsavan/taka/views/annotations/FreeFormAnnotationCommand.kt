/*
 * Creates an add-annotation command that reuses one existing free-form canvas instead of building
 * a new holder; undo runs the base undo, then re-enables the tool that was active before.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.taka.R

// AddAnnotationCommandAction is an inner class of AnnotationView, so it is created in the view's scope
fun FreeFormAnnotationCommand(
    view: AnnotationView,
    topFreeFormCanvas: AnnotationView.FreeFormAnnotationViewHolder,
    holder: AnnotationView.ToolbarAnnotationViewHolder,
    previousTool: AnnotationView.ToolbarToolInterface
): AnnotationView.AddAnnotationCommandAction = with(view) {
    object : AddAnnotationCommandAction()
    {
        override fun createNewAnnotationViewHolder(): AnnotationView.AnnotationViewHolder {
            // Stores this command on the canvas view under undo_action_instance, so it can be read
            // back from the view.
            topFreeFormCanvas.itemView.setTag(R.id.undo_action_instance, this)
            topFreeFormCanvas.enableAnnotations()
            return topFreeFormCanvas
        }

        override fun undo() {
            super.undo()
            holder.enableToolbarTool(previousTool)
        }
    }
}
