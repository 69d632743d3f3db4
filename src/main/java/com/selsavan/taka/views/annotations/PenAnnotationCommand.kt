/*
 * Creates an add-annotation command whose holder is a new free-form annotation in the toolbar's
 * current color; undo runs the base undo, then re-enables the previously active tool.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.taka.R

// AddAnnotationCommandAction is an inner class of AnnotationView, so it is created in the view's scope
fun PenAnnotationCommand(
    view: AnnotationView,
    holder: AnnotationView.ToolbarAnnotationViewHolder,
    previousTool: AnnotationView.ToolbarToolInterface
): AnnotationView.AddAnnotationCommandAction = with(view) {
    object : AnnotationView.AddAnnotationCommandAction()
    {
        override fun createNewAnnotationViewHolder(): AnnotationView.AnnotationViewHolder {
            // The color is read when the holder is created, not when the command is built.
            val newHolder = view.addFreeFormAnnotation(holder.getCurrentColor())
            newHolder.itemView.setTag(R.id.undo_action_instance, this)
            return newHolder
        }

        override fun undo() {
            super.undo()
            holder.enableToolbarTool(previousTool)
        }
    }
}
