/*
 * Draws one detached header view above the RecyclerView item at itemPosition. The constructor
 * sizes the header once, getItemOffsets reserves a gap of its height above that item, and onDraw
 * paints the header into that gap.
 */
package com.selsavan.taka.views

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class HeaderDecoration(view: View, var itemPosition: Int, recyclerViewWidth: Int) : RecyclerView.ItemDecoration() {

    val view: View

    init {
        this.view = view
        // A view with no parent stays zero-sized unless measured, so the width is capped at the
        // list width and the height is left unbounded.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerViewWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == itemPosition) {
            outRect.set(0, this.view.measuredHeight, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        (0 until parent.childCount).map {
            parent.getChildAt(it)
        }.filter {
            parent.getChildAdapterPosition(it) == itemPosition
        }.forEach {
            c.save()
            // Moves the origin up by the header height: a child with top 300 and an 80-pixel
            // header gets the header drawn starting at y 220.
            c.translate(it.left.toFloat(),(it.top - view.measuredHeight).toFloat())
            view.draw(c)
            c.restore()
        }
    }
}
