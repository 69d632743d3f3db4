package com.selsavan.taka.views.annotations

// AddAnnotationCommandAction is an inner class of AnnotationView, so it is created in the view's scope
fun ArrowAnnotationCommand(
    view: AnnotationView,
    holder: AnnotationView.ToolbarAnnotationViewHolder,
    previousTool: AnnotationView.ToolbarToolInterface
): AnnotationView.AddAnnotationCommandAction = with(view) {
    object : AnnotationView.AddAnnotationCommandAction()
    {
        /**
         * holder.getCurrentColor() is read each time this runs, so a color changed after the command
         * was built is used.
         */
        override fun createNewAnnotationViewHolder() = view.addArrowAnnotation(holder.getCurrentColor())

        override fun undo() {
            // The base undo runs before the previous tool is re-enabled.
            super.undo()
            holder.enableToolbarTool(previousTool)
        }
    }
}
