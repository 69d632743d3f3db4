package com.selsavan.taka.views.annotations

// AddAnnotationCommandAction is an inner class of AnnotationView, so it is created in the view's scope
fun TextAnnotationCommand(
    view: AnnotationView,
    holder: AnnotationView.ToolbarAnnotationViewHolder,
    previousTool: AnnotationView.ToolbarToolInterface
): AnnotationView.AddAnnotationCommandAction = with(view) {
    object : AnnotationView.AddAnnotationCommandAction()
    {
        override fun createNewAnnotationViewHolder(): AnnotationView.AnnotationViewHolder {
            // The toolbar's current color is read now, at creation, and passed to the new
            // edit-text annotation.
            return view.addEditTextAnnotation(holder.getCurrentColor())
        }

        /**
         * The base undo runs before the previous tool is re-enabled.
         */
        override fun undo() {
            super.undo()
            holder.enableToolbarTool(previousTool)
        }
    }
}
