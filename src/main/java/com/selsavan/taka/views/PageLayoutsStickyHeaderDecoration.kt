/*
 * Draws a sticky section header over the top of a RecyclerView and makes taps on it work. Each
 * frame, onDrawOver asks SectionCallback for the header of the first visible child, inflates and
 * binds a fresh header view, measures it with fixLayoutSize and paints it with drawHeader.
 * drawHeader slides it up when the next header row reaches it. The fields headerVisible,
 * headerViewHolder and height carry that frame's result to ItemTouchEventHandler. The handler
 * captures touches inside the header band and, on release, runs the bound holder's click listener.
 */
package com.selsavan.taka.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.PageLayoutSectionHeaderBinding
import com.selsavan.taka.fragments.PageLayoutFragment

class PageLayoutsStickyHeaderDecoration(val sectionCallback: SectionCallback, val fragment: PageLayoutFragment) :
    RecyclerView.ItemDecoration() {
    /**
     * True only after a frame in which a header was drawn. Touches are captured only while it is
     * true.
     */
    private var headerVisible: Boolean
    private var headerViewHolder: PageLayoutFragment.HeaderViewHolder? = null
    private var touchHandler: ItemTouchEventHandler? = null
    /**
     * Measured height of the last header laid out. A touch with y below this value falls on the
     * header.
     */
    private var height = 0

    private val HEADER_ALPHA = 240 // .94 x 256

    init {
        headerVisible = false
    }

    interface SectionCallback {
        val headerBackgroundDrawable: Bitmap?
        fun getSectionHeader(childPosition: Int): PageLayoutFragment.Header?
    }

    /**
     * Touching the canvas: the background is drawn first without translation, so it stays pinned
     * to the top, and then the header itself is shifted up by the push offset.
     */
    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        val parent = child.parent as RecyclerView
        val firstItem = parent.getChildAt(1)
        var offset = 0f

        // Find the top offset of the second item.
        if (firstItem != null) {
            // Example: header height 120 and the next header row at y 80 give offset 40, so the
            // sticky header is drawn 40 px higher and looks pushed out by the incoming section.
            if (firstItem.tag == "HEADER" && firstItem.y < headerView.height) {
                offset = (headerView.height - firstItem.y)
            }
        }

        val backgroundBitmap: Bitmap? = sectionCallback.headerBackgroundDrawable
        backgroundBitmap?.let { bitmap ->
            val height = headerView.height - offset.toInt()
            if (height > 0 && bitmap.width > 0) {
                val background =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height)
                val paint = Paint()
                paint.alpha = HEADER_ALPHA
                c.drawBitmap(background, 0f, 0f, paint)
            }
        }

        // Shift the canvas to the top location of the second item.
        c.translate(0f, -offset)
        // A second saved layer applies HEADER_ALPHA to the whole header view. The two restore()
        // calls below undo this layer and the first save(), including the translate.
        c.saveLayerAlpha(RectF(0f, 0f, headerView.right.toFloat(), headerView.bottom.toFloat()), HEADER_ALPHA)
        headerView.draw(c)
        c.restore()
        c.restore()
    }

    /**
     * The header view is inflated but never attached to a parent, so it has to be measured and
     * laid out by hand before it can draw. Its width is fixed to the RecyclerView's width less
     * padding, and its height is left to the view.
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)
        // This is stored for the touch handler, so hit testing always uses the most recently drawn
        // header.
        height = view.measuredHeight

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Cleared every frame so that touches stop being captured as soon as no header is drawn,
        // e.g. when the list has no children.
        headerVisible = false
        val topChild = parent.getChildAt(0) ?: return
        // For a child that is being removed this can be RecyclerView.NO_POSITION, and the callback
        // receives it as is.
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        sectionCallback.getSectionHeader(topChildPosition)?.let { header ->
            val binding = PageLayoutSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewHolder = PageLayoutFragment.HeaderViewHolder(binding, fragment)
            headerViewHolder = viewHolder
            viewHolder.bind(header, fragment.isDataApp(), sectionCallback.headerBackgroundDrawable != null)
            // One handler is added once and serves every frame's header; swapping it each frame
            // would drop a tap that is under way while the list redraws.
            if (!fragment.isDataApp() && touchHandler == null) {
                touchHandler = ItemTouchEventHandler().also { parent.addOnItemTouchListener(it) }
            }
            fixLayoutSize(binding.root, parent)
            headerVisible = true
            drawHeader(c, topChild, binding.root)
        }
    }

    inner class ItemTouchEventHandler : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // This is reached only after onInterceptTouchEvent took the gesture. Only the release
            // inside the header band fires the click, so drags that leave the band do nothing.
            if (e.y < height && e.actionMasked == MotionEvent.ACTION_UP) {
                headerViewHolder?.let { it.onClickListener?.onClick(it.binding.root) }
            }
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Capturing here keeps the list from scrolling or clicking the row under the header
            // while the touch starts within it.
            return headerVisible && e.y < height
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }
}
