/*
 * Click handler that passes the clicked view on to the holder's shapeClicked.
 */
package com.selsavan.taka.views.annotations

import android.view.View

class ShapeButtonClick3(
    private val holder: AnnotationView.ShapeToolbarAnnotationViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.shapeClicked(view)
    }
}
