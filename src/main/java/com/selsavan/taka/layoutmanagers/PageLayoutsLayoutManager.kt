package com.selsavan.taka.layoutmanagers

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class PageLayoutsLayoutManager : RecyclerView.LayoutManager() {

    companion object {
        private const val MILLISECONDS_PER_INCH = 300f
        // Max number of views to buffer off-screen when layout cursor goes below bottom of screen.
        private const val OFFSCREEN_LOOKAHEAD = 5
    }

    var containers: List<ContainerSpec>? = null
        set(value) {
            field = value
            // Layout defs are rebuilt from the new list on the next onLayoutChildren.
            containersDirty = true
        }

    private var containersDirty = true

    // Record current y-scroll coordinate, relative to top of screen.
    private var scrollPosition = 0

    // Caches adapter position to cell height.
    private val heightCache = SparseIntArray()

    // Caches layout values according to adapter position.
    val containersByPosition = SparseArray<ContainerLayoutDef>()

    class ContainerSpec(
            val id: String?,
            val adapterPosition: Int,
            val width: Int,
            val height: Int,
            val aspectRatio: Float,
            val x: Int,
            val y: Int,
            val type: String?,
            val containerWidth: Int,
            val inBackgroundContainer: Boolean = false)

    // Stores layout properties for each container.
    class ContainerLayoutDef(
            val width: Int,
            val height: Int,
            val widthUnits: Int,
            val aspectRatio: Float,
            val offset: Int,
            val type: String?,
            val x: Int,
            val y: Int)

    // Spawn/recycle views to fill the viewport.
    private fun fillLayout(recycler: RecyclerView.Recycler) {
        // Recycle existing views.
        val viewCache = SparseArray<View>(childCount)
        if (childCount > 0) {
            // Cache views for possible recycling.
            for (i in 0 until childCount) {
                getChildAt(i)?.let {
                    viewCache.put(getPosition(it), it)
                }
            }
            // And detach each view, "in prep" for re-attachment.
            var i = 0
            while (i < viewCache.size()) {
                val viewPosition = viewCache.keyAt(i)
                detachView(viewCache.valueAt(i))
                i++
            }
        }

        // Fill the view port with views.
        var lookaheadViewCount = 0
        var workingPosition = getPositionAtOffset(scrollPosition)
        // The loop stops after 5 consecutive positions that begin below the viewport, or at the
        // last item. Adding an on-screen view resets the count.
        while (lookaheadViewCount < OFFSCREEN_LOOKAHEAD
                && workingPosition <= itemCount - 1) {
            val cachedView = viewCache.get(workingPosition)
            if (cachedView == null) {
                val offset = getOffset(workingPosition)
                val onScreen = offset - scrollPosition <= height
                if (onScreen) {
                    // Fetch the view from the adapter we really want.
                    val shouldBeView = recycler.getViewForPosition(workingPosition)

                    val container: ContainerLayoutDef? = containersByPosition.get(workingPosition)
                    if (container != null && (container.type == "CARD" || container.type == "VARIABLE" ||
                        container.type == "BUTTON" || container.type == "SPACER" ||
                        container.type == "FORM" ||
                        container.type == "WORKFLOW")
                    ) {
                        addView(shouldBeView)
                        val layoutParams = container
                        val cellWidth = if (layoutParams.widthUnits == 0) 0 else width / layoutParams.widthUnits
                        val top = container.offset - scrollPosition
                        val right = cellWidth
                        // Column x times one cell width, e.g. x = 2 with cellWidth 270 places the
                        // left edge at 540.
                        val left = container.x * right
                        // Cache value into height cache, so that it persists.
                        this.heightCache.put(workingPosition, layoutParams.height)
                        val itemDecorationRect = Rect()
                        calculateItemDecorationsForChild(shouldBeView, itemDecorationRect)


                        // Lay out the view, inset by its item decorations.
                        measureCardForLayout(shouldBeView,
                                container.width,
                                layoutParams.height,
                                itemDecorationRect)
                        shouldBeView.layout(
                                left + itemDecorationRect.left,
                                top + itemDecorationRect.top,
                                left + container.width - itemDecorationRect.right,
                                top + container.height - itemDecorationRect.bottom)

                    } else {
                        // Non-card types span the full width. A position with no layout def gets
                        // no view added.
                        container?.let {
                            addView(shouldBeView)
                            val top = container.offset - scrollPosition
                            val bottom = container.height
                            measureHeaderForLayout(shouldBeView)
                            shouldBeView.layout(0,
                                    top,
                                    width,
                                    top + bottom)
                        }
                    }

                    lookaheadViewCount = 0
                } else {
                    lookaheadViewCount++
                }
            } else { // View previously existed--i.e., was attached before the detach-all pass above.
                attachView(cachedView)
                viewCache.remove(workingPosition)
            }
            workingPosition++
        }

        // For all remaining views in the cache, recycle them.
        var i = 0
        while (i < viewCache.size()) {
            val viewPosition = viewCache.keyAt(i)
            recycler.recycleView(viewCache.valueAt(i))
            i++
        }
    }


    /**
     * Helper for getting a view's height.
     *
     * @param position Adapter position.
     */
    private fun getHeight(position: Int): Int {
        var cellHeight = this.heightCache.get(position)
        // Zero counts as not cached. Positions with no container cache 0 and are looked up again
        // on every call.
        if (cellHeight == 0) {
            val container = this.containersByPosition.get(position)
            container?.let {
                // The layout def's height is already in pixels.
                cellHeight = container.height
            }
            this.heightCache.put(position, cellHeight)
        }
        return cellHeight
    }

    /**
     * Helper for getting view offset.
     *
     * @param position Adapter position.
     */
    private fun getOffset(position: Int): Int {
        // Position 0 always starts at 0. A position with no layout def also yields 0.
        if (position == 0) {
            return 0
        } else {
            val container: ContainerLayoutDef? = this.containersByPosition.get(position)
            container?.let {
                return container.offset
            }
            return 0
        }
    }

    /**
     * Figures out the first view to render in the viewport, given a [yOffset].
     *
     * @param yOffset Begin checking offsets, starting from this y-position.
     */
    private fun getPositionAtOffset(yOffset: Int): Int {
        for (i in 0 until itemCount) {
            // Returns the first item whose bottom edge lies below yOffset, or 0 when none does.
            if (getOffset(i) + getHeight(i) > yOffset) {
                return i
            }
        }
        return 0
    }

    /**
     * Calculates container layout definitions.
     *
     * @param recycler Reference to [Recycler] for views.
     */
    private fun initContainers(recycler: RecyclerView.Recycler) {
        // Runs only after containers was set, so later layouts reuse the cached defs and heights.
        if (!containersDirty) {
            return
        }
        containersDirty = false
        Timber.d("initContainers()")
        containersByPosition.clear()
        heightCache.clear()
        val containers = containers ?: return

        var backgroundBottom = 0
        var inBackground = false

        // Fill out grids with a naive layout algorithm.
        // Note: this is where containers get their layout values.
        var offset = 0
        for ((i, container: ContainerSpec) in containers.withIndex()) {

            val containerWidth = container.containerWidth
            val aspectRatio = container.aspectRatio
            val height = container.height

            // Cache values into layout def.
            val cellWidth = if (container.containerWidth == 0) 0 else width / container.containerWidth

            // Height in pixels is the spec's height multiplied by one cell's height, truncated to
            // whole pixels. For example, width 1080 and containerWidth 4 give cellWidth 270;
            // aspectRatio 1.5 gives 180, and height 2 gives 360.
            val cellHeight = if (height > 0) {
                height * (cellWidth / aspectRatio).toInt()
            } else {
                // No height given: measure the view to get it.
                val dummyView = recycler.getViewForPosition(container.adapterPosition)
                measureHeaderForLayout(dummyView)
                heightCache.put(container.adapterPosition, dummyView.measuredHeight)
                dummyView.measuredHeight
            }


            // The def's width is container.width cells of cellWidth each, e.g. 2 × 270 = 540. It
            // is -1 when containerWidth is 0.
            val left = if (containerWidth > 0) container.width * cellWidth else -1
            val containerLayoutDef = ContainerLayoutDef(left, cellHeight, containerWidth,
                    aspectRatio, offset, container.type, container.x, container.y)
            containersByPosition.put(container.adapterPosition, containerLayoutDef)

            // The offset only advances between items, so the last spec never moves it. Items on
            // the same y row share one offset unless either is a full-row item.
            if (i + 1 < containers.size) {
                val nextContainer = containers[i + 1]
                // Leaving a background container: continue below the lower of the background and this item.
                if (inBackground && !nextContainer.inBackgroundContainer) {
                    inBackground = false
                    // The next item starts below whichever ends lower: the background or the item
                    // just placed inside it.
                    offset = maxOf(backgroundBottom, offset + cellHeight)
                } else if (container.type == "BACKGROUND") {
                    inBackground = true
                    // The offset does not advance here, so contained items start at the
                    // background's own top.
                    backgroundBottom = offset + cellHeight
                } else if (nextContainer.y != container.y || isFullRowItem(nextContainer) || isFullRowItem(container)){
                    offset = offset + cellHeight
                }
            }

        }


    }

    private fun isFullRowItem(container:ContainerSpec) :Boolean {
        // A null type also takes a whole row.
        return (container.type == "HEADER"
                || container.type == "SEPARATOR"
                || container.type == "TAB_BAR"
                || container.type == null)
    }

    /**
     * Measures header elements.
     *
     * @param view [View] to measure.
     */
    private fun measureHeaderForLayout(view: View) {
        // Width is forced to the full RecyclerView width. Height is left to the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED))
    }

    /**
     * Measures component elements.
     *
     * @param view      [View] to measure.
     * @param maxWidth  Width for this [view], including insets.
     * @param maxHeight Height for this [view], including insets.
     */
    private fun measureCardForLayout(view: View, maxWidth: Int, maxHeight: Int, insets: Rect) {
        val horizontalDiff = insets.left + insets.right
        val verticalDiff = insets.top + insets.bottom
        // Insets are subtracted so that the view plus its decorations fills exactly the
        // container's box.
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth - horizontalDiff, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight - verticalDiff, View.MeasureSpec.EXACTLY))
    }

    /**
     * Returns the width units of the container at [position], or 2 if there is no container there.
     *
     * @param position The position of the container in the content.
     */

    fun containerWidthUnits(position: Int): Int? =  containersByPosition.get(position)?.widthUnits?:2

    /*
     * LayoutManager methods overrides.
     */

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?,
                                  newAdapter: RecyclerView.Adapter<*>?) {
        removeAllViews()
        // Resets scroll and cached heights. Views are rebuilt on the next layout.
        heightCache.clear()
        scrollPosition = 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {  // No items? Remove any existing views.
            detachAndScrapAttachedViews(recycler)
            return
        } else if (childCount == 0 && state.isPreLayout) {
            return  // We're in pre-layout phase and have no children. Nothing to do.
        }

        // Clear all attached views into the recycle bin.
        detachAndScrapAttachedViews(recycler)

        // Runs after scrapping, so views fetched here for measuring come through the same recycler
        // pass.
        initContainers(recycler)
        fillLayout(recycler)
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun scrollToPosition(position: Int) {
        if (position >= itemCount) {  // Can't scroll past bounds of the RV.
            return
        }
        // Positions without a layout def keep the current scroll but still trigger a relayout.
        if (containersByPosition.get(position) != null) {
            containersByPosition.get(position)?.let { this.scrollPosition = it.offset }
        }
        requestLayout()
    }

    fun scrollToY(position: Int) {
        scrollPosition = position
        requestLayout()
    }

    override fun scrollVerticallyBy(dy: Int,
                                    recycler: RecyclerView.Recycler,
                                    state: RecyclerView.State): Int {
        if (itemCount == 0) {  // Do not scroll if no content is available.
            return 0
        }

        var delta: Int
        if (dy > 0) {  // Scrolling content upward.
            // The content's height is taken from the last position's offset plus its height.
            val totalHeight = getOffset(itemCount - 1) + getHeight(itemCount - 1)
            if (totalHeight <= height) {
                return 0
            } else {
                val maxScroll = totalHeight - height
                // delta is how far children move, the opposite of dy. Near the end it is clamped
                // so scrollPosition lands on maxScroll. For example, totalHeight 3000 and height
                // 2000 give maxScroll 1000. From 900 with dy 300, delta is -100 and 100 is
                // reported as consumed.
                delta = if (scrollPosition + dy > maxScroll) scrollPosition - maxScroll else -dy
            }
        } else {  // Scrolling content downward.
            // Clamped so scrollPosition never goes below 0.
            delta = if (scrollPosition + dy >= 0) -dy else scrollPosition
        }
        offsetChildrenVertical(delta)
        scrollPosition -= delta
        fillLayout(recycler)
        // Returns the distance actually scrolled, in dy's sign.
        return -delta
    }

    /**
     * Smooth scrolls with a speed of [MILLISECONDS_PER_INCH].
     *
     * @param recyclerView RecyclerView.
     * @param state        RecyclerView State.
     * @param position     Adapter position to scroll to.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView,
                                        state: RecyclerView.State,
                                        position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            private var mMillisecondsPerPx = 0f

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // At 300 ms per inch a 480 dpi screen gives 0.625 ms per pixel.
                mMillisecondsPerPx = MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                return mMillisecondsPerPx
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
