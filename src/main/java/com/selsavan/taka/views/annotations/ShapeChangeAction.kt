/*
 * Undoable command that sets a shape annotation to the new drawable resource on perform and back
 * to the previous resource on undo.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.taka.util.CommandAction

class ShapeChangeAction(
    private val shapeAnnotation: AnnotationView.ShapeAnnotationViewHolder,
    private val newDrawable: Int,
    private val prevDrawable: Int
) : CommandAction() {
    override fun perform() {
        shapeAnnotation.setImageDrawable(newDrawable)
    }

    override fun undo() {
        shapeAnnotation.setImageDrawable(prevDrawable)
    }
}
