/*
 * Wraps a ViewDragHelper that moves only the top child horizontally. The drag callback clamps the
 * offset by the four enable flags, settles the released surface either closed or half open, and
 * switches the option children's visibility as the surface moves. Listener callbacks come from
 * drag state changes and position updates and are gated by notifyListener; close can clear that
 * flag, and computeScroll sets it back once settling ends. Capturing a drag needs at least one
 * swipe direction enabled.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * A row whose last child (the surface) is dragged sideways to show the options laid out below it:
 * the first child on a left swipe (the surface moves right), the second on a right swipe (it moves
 * left). An option swipe stops at half the row; an action swipe may go on to the far edge, and the
 * listener decides on release whether it went far enough to act.
 */
class SwipeActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every callback receives this layout. onHandRelease fires on every release, while the others
     * fire only while notifyListener is true.
     */
    interface SwipeListener {
        fun onStartOpen(layout: SwipeActionLayout?)
        fun onOpen(layout: SwipeActionLayout?)
        fun onStartClose(layout: SwipeActionLayout?)
        fun onClose(layout: SwipeActionLayout?)
        fun onUpdate(layout: SwipeActionLayout?, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeActionLayout?, xvel: Float, yvel: Float)
    }

    private var leftSwipeEnabled = false
    private var rightSwipeEnabled = false
    private var leftActionSwipeEnabled = false
    private var rightActionSwipeEnabled = false
    private var swipeListener: SwipeListener? = null
    /**
     * Cleared by close with notify false to silence callbacks for that one close, and set back
     * once the slide or instant move ends.
     */
    private var notifyListener = true

    /**
     * The surface is the last child because FrameLayout draws later children on top, covering the
     * options beneath.
     */
    private val surface: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    /**
     * Lazy because dragCallback is declared after this property and is not yet initialised when
     * the constructor runs its initialisers.
     */
    private val dragHelper: ViewDragHelper by lazy { ViewDragHelper.create(this, dragCallback) }

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == surface && (leftSwipeEnabled || rightSwipeEnabled)

        override fun getViewHorizontalDragRange(child: View) = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Positive offsets move the surface right, which is a left swipe. For width 400: with
            // left swipe on and action off, left is clamped to 0..200; with action on, to 0..400;
            // with left swipe off, it cannot go right of 0.
            val maxRight = if (!leftSwipeEnabled) 0 else if (leftActionSwipeEnabled) width else width / 2
            val maxLeft = if (!rightSwipeEnabled) 0 else if (rightActionSwipeEnabled) width else width / 2
            return left.coerceIn(-maxLeft, maxRight)
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING && notifyListener) {
                // A drag that starts from offset 0 counts as opening; from any other offset it
                // counts as closing.
                if ((surface?.left ?: 0) == 0) swipeListener?.onStartOpen(this@SwipeActionLayout)
                else swipeListener?.onStartClose(this@SwipeActionLayout)
            }
            if (state == ViewDragHelper.STATE_IDLE && notifyListener) {
                // Coming to rest at 0 reports closed; resting anywhere else reports open.
                if ((surface?.left ?: 0) == 0) swipeListener?.onClose(this@SwipeActionLayout)
                else swipeListener?.onOpen(this@SwipeActionLayout)
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            showOptionsFor(left)
            if (notifyListener) swipeListener?.onUpdate(this@SwipeActionLayout, left, top)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            swipeListener?.onHandRelease(this@SwipeActionLayout, xvel, yvel)
            val left = releasedChild.left
            // Snaps by position only, ignoring velocity. For width 400, a release at 90 (under
            // 100) closes, one at 150 or 350 settles at 200, and -120 settles at -200, so even a
            // full action swipe settles back at half width here.
            val target = when {
                abs(left) < width / 4 -> 0
                left > 0 -> width / 2
                else -> -width / 2
            }
            dragHelper.settleCapturedViewAt(target, releasedChild.top)
            invalidate()
        }
    }

    fun setLeftSwipeEnabled(enabled: Boolean) {
        leftSwipeEnabled = enabled
    }

    fun setRightSwipeEnabled(enabled: Boolean) {
        rightSwipeEnabled = enabled
    }

    fun setLeftActionSwipeEnabled(enabled: Boolean) {
        leftActionSwipeEnabled = enabled
    }

    fun setRightActionSwipeEnabled(enabled: Boolean) {
        rightActionSwipeEnabled = enabled
    }

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    fun clearSwipeListeners() {
        swipeListener = null
    }

    /** Puts the surface back in place, sliding when smooth; the listener hears of it only when notify is set. */
    fun close(smooth: Boolean, notify: Boolean) {
        val surface = surface ?: return
        notifyListener = notify
        // smoothSlideViewTo returns true while movement remains; the slide then runs frame by
        // frame in computeScroll, and onClose comes from the idle state change.
        if (smooth && dragHelper.smoothSlideViewTo(surface, 0, surface.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Otherwise the surface jumps back at once: any drag is aborted, the offset is undone
            // directly and option visibility is reset for offset 0.
            dragHelper.abort()
            surface.offsetLeftAndRight(-surface.left)
            showOptionsFor(0)
            if (notify) swipeListener?.onClose(this)
            notifyListener = true
        }
    }

    private fun showOptionsFor(left: Int) {
        if (childCount < 2) return
        // With exactly two children, the single option stays visible on both sides. With three,
        // the first shows only for a right-moving surface and the second only for a left-moving
        // one, for example offset -50 shows child 1.
        getChildAt(0).visibility = if (left > 0 || childCount == 2) View.VISIBLE else View.INVISIBLE
        if (childCount > 2) getChildAt(1).visibility = if (left < 0) View.VISIBLE else View.INVISIBLE
    }

    override fun computeScroll() {
        // Keeps posting frames until the settle finishes, then restores notifyListener so a
        // silenced close affects only that one slide.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            notifyListener = true
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With both swipes off, touches fall through to FrameLayout's default handling.
        if (!leftSwipeEnabled && !rightSwipeEnabled) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }
}
