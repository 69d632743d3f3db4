package com.selsavan.taka.widgets

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between a list's items: [spacing] px between neighbours along [orientation], and [edge] px
 * before the first item and after the last.
 */
class SpacingItemDecoration(
    private val orientation: Int,
    private val spacing: Int,
    private val edge: Int
) : RecyclerView.ItemDecoration() {

    private var spacingDp = 0f

    /** [spacingDp] dp between the rows of a vertical list. */
    constructor(spacingDp: Float) : this(RecyclerView.VERTICAL, 0, 0) {
        this.spacingDp = spacingDp
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val gap = if (spacingDp > 0f) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, view.resources.displayMetrics).toInt()
        } else spacing
        val before = if (position == 0) edge else gap
        val after = if (position == state.itemCount - 1) edge else 0
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }
}
