package com.selsavan.taka.views.annotations

import android.view.View

/**
 * Has the same constructor and (View) -> Unit shape as the other handlers, so it can replace them
 * without changing callers.
 */
internal class DefaultStateClickHandler(
    holder: AnnotationView.ToolbarAnnotationViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Clicks on this control have no effect
    }
}
