/*
 * Extends SwipeRefreshLayout so a pull can start a refresh only when the app bar is fully expanded
 * and the registered scrolling child is at its top. The scrolling child is held weakly and is set
 * directly or by a RegisterScrollingChildEvent from the event bus after registerRecyclerEvents.
 * Once a child disallows interception, touches go to the child until the next down or up event.
 * Nested scrolls are passed on while refreshing or disabled, and layout errors are rethrown with
 * surrounding view names.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.RecyclerViewUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.events.RegisterScrollingChildEvent
import com.squareup.otto.Subscribe
import java.lang.ref.WeakReference

class ToolbarWatchingSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A null referent, or no reference at all, falls back to the default scroll check.
     */
    private var currentScrollingChild: WeakReference<View?>? = null
    /**
     * Mirrors the last requestDisallowInterceptTouchEvent flag and is reset at gesture boundaries
     * in onInterceptTouchEvent.
     */
    private var ignoreTouches = false

    /**
     * Returns leaf views only, depth first: a ViewGroup contributes its descendants but not
     * itself, so an empty group yields an empty list, while a non-group yields itself.
     */
    private fun getAllChildren(v: View): List<View> {
        if (v !is ViewGroup) {
            return arrayListOf(v)
        }

        val result: MutableList<View> = ArrayList()
        for (i in 0 until v.childCount) {
            val child = v.getChildAt(i)

            /* Do not add any parents, just add child elements */
            result.addAll(getAllChildren(child))
        }
        return result
    }

    /**
     * Collects ancestors nearest first and stops at the first one that is not a ViewGroup or whose
     * parent is not a View.
     */
    private fun getAllParents(v: ViewGroup): List<View> {
        val result: MutableList<View> = ArrayList()
        var me: View? = v.parent as? View?
        while (me != null) {
            result.add(me)
            if (me is ViewGroup) {
                val parent = me.getParent()
                if (parent is View) {
                    me = parent
                    continue
                }
            }
            me = null
        }
        return result.toList()
    }

    override fun canChildScrollUp(): Boolean {
        return this.activityOrNull()?.let {
            // An app bar whose top is above zero is partly collapsed, so the content counts as
            // scrollable and the pull is refused.
            it.findViewById<View>(R.id.appbar_layout)?.let {  appbar_layout ->
                if (appbar_layout.top < 0) {
                    return true
                }
            }
            currentScrollingChild?.get()?.let {
                if (it is RecyclerView) {
                    val scrollingPosition = RecyclerViewUtils.getScrollPosition(it, null)
                    // When neither condition holds, this falls through to the default check below
                    // rather than returning false.
                    if (scrollingPosition.bottom() < 0 || scrollingPosition.index() > 0) return true
                } else {
                    // Other views answer with their own upward-scroll check, skipping the default.
                    return it.canScrollVertically(-1)
                }
            }
            super.canChildScrollUp()
        } ?: return super.canChildScrollUp()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // ACTION_DOWN starts a gesture and ACTION_UP ends one, so each gesture can be intercepted
        // again, also after one that was cancelled or whose ACTION_UP never came here.
        if (e != null && (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP)) ignoreTouches = false
        return if (ignoreTouches) false else super.onInterceptTouchEvent(e)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // On failure, the rethrown exception names ancestor resource ids outermost first, then
        // this view, then its leaf children, each with its content description when set. Views
        // without an entry name are skipped, and the original exception is kept as the cause.
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (t: IllegalStateException) {
            throw IllegalStateException(
                (t.message + " on resource with name hierarchy: " + this.getAllParents(this)
                    .mapNotNull {
                        try {
                            context.resources.getResourceEntryName(it.id)
                                .let { resName ->
                                    if (it.contentDescription.isNullOrEmpty())
                                        resName
                                    else
                                        resName + "/contentDescription=" + it.contentDescription
                                }
                        } catch (_: Resources.NotFoundException) {
                            null
                        }
                    }.reversed().plus(this.context.resources.getResourceEntryName(this.id)).plus(
                        this.getAllChildren(
                            this
                        )
                            .mapNotNull {
                                try {
                                    context.resources.getResourceEntryName(it.id)
                                        .let { resName ->
                                            if (it.contentDescription.isNullOrEmpty())
                                                resName
                                            else
                                                resName + "/contentDescription=" + it.contentDescription
                                        }
                                } catch (_: Resources.NotFoundException) {
                                    null
                                }
                            }).joinToString(separator = ","))
                , t
            )
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // While refreshing or disabled, the scroll goes on to nested-scroll parents instead of
        // driving the pull gesture.
        if (isEnabled && !this.isRefreshing) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        } else {
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
        }
    }

    /**
     * Calls onAttachedToWindow directly and subscribes to the bus; unRegisterRecyclerEvents
     * reverses both.
     */
    fun registerRecyclerEvents() {
        onAttachedToWindow()
        DomoApplication.register(this)
    }

    fun registerScrollingChild(view: View?) {
        currentScrollingChild = WeakReference(view)
    }

    @Subscribe
    fun registerScrollingChildEvent(event: RegisterScrollingChildEvent) {
        registerScrollingChild(event.view)
    }


    override fun requestDisallowInterceptTouchEvent(dissallowIntercept: Boolean) {
        ignoreTouches = dissallowIntercept
        super.requestDisallowInterceptTouchEvent(dissallowIntercept)
    }

    fun unRegisterRecyclerEvents() {
        super.onDetachedFromWindow()
        DomoApplication.unregister(this)
    }
}
