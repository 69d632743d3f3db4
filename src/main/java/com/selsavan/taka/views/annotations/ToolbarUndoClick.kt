/*
 * Click handler that forwards any view click to the holder's undoClicked.
 */
package com.selsavan.taka.views.annotations

import android.view.View

class ToolbarUndoClick(
    private val holder: AnnotationView.ToolbarAnnotationViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.undoClicked()
    }

}
