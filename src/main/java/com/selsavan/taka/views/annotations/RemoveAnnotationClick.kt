/*
 * Click handler that forwards any view click to the holder's removeAnnotationClicked.
 */
package com.selsavan.taka.views.annotations

import android.view.View

class RemoveAnnotationClick(
    private val holder: AnnotationView.AnnotationViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.removeAnnotationClicked()
    }
}
