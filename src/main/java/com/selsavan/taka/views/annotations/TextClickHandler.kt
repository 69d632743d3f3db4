/*
 * Click listener that calls the toolbar holder's textClicked, ignoring which view was clicked.
 */
package com.selsavan.taka.views.annotations

import android.view.View

internal class TextClickHandler(
    private val holder: AnnotationView.ToolbarAnnotationViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.textClicked()
    }
}
