/*
 * Click listener that calls the toolbar holder's colorPickerClicked, ignoring which view was
 * clicked.
 */
package com.selsavan.taka.views.annotations

import android.view.View

internal class ColorPickerClickHandler(
    private val holder: AnnotationView.ToolbarAnnotationViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.colorPickerClicked()
    }
}
