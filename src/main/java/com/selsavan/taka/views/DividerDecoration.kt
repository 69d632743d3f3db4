/*
 * RecyclerView decoration that reserves a gap above every item except adapter position 0 and
 * paints a light gray strip there. The dp height is converted to pixels once, lazily, and the
 * lazily built paint is reused across draws.
 */
package com.selsavan.taka.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.util.DisplayUtils

class DividerDecoration(
    private val dividerHeightDp: Float = 1F,
) : RecyclerView.ItemDecoration() {

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#e0e0e0")
            style = Paint.Style.FILL
        }
    }

    private val dividerHeightPx: Float by lazy {
        DisplayUtils.dpToPx(dividerHeightDp)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first adapter item gets no top offset, so no gap appears above the list.
        if (parent.getChildAdapterPosition(view) == 0) return
        // toInt truncates, so the reserved offset can be slightly smaller than the fractional
        // height that onDraw paints.
        outRect.top = dividerHeightPx.toInt()
    }

    /**
     * onDraw runs before the children are drawn, so each strip is painted in the gap reserved
     * above a child's top edge.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        (0 until parent.childCount).map {
            parent.getChildAt(it)
        }.forEach { view ->
            canvas.drawRect(
                0F,
                view.top - dividerHeightPx,
                view.right.toFloat(),
                view.top.toFloat(),
                paint
            )
        }
    }
}
