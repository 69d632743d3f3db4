/*
 * Click listener that hands the clicked view to the toolbar holder's colorClicked handler.
 */
package com.selsavan.taka.views.annotations

import android.view.View

internal class ColorCellClickHandler(
    private val holder: AnnotationView.ToolbarAnnotationViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.colorClicked(view)
    }
}
