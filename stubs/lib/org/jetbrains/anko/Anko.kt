/*
 * Stand-in for Anko (org.jetbrains.anko, the Kotlin layout DSL), which no registry serves. Written from the
 * app's callers: a context that builds views in code (AnkoContext.create), the frameLayout, verticalLayout,
 * imageView and textView builders with their lparams, dip, the four padding properties, textColor and
 * wrapContent.
 */
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Builds views for [owner] in code; the outermost view built in it is [view]. */
class AnkoContext<out T> private constructor(val ctx: Context, val owner: T) : ViewManager {
    var view: View? = null
        private set

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (this.view === view) this.view = null
    }

    companion object {
        fun <T> create(ctx: Context, owner: T): AnkoContext<T> = AnkoContext(ctx, owner)
    }
}

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** A frame layout whose children take FrameLayout params through [lparams]. */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** A linear layout whose children take LinearLayout params through [lparams]. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

@PublishedApi internal val ViewManager.context: Context
    get() = if (this is AnkoContext<*>) ctx else (this as ViewGroup).context

/** Runs [init] on the new view, then adds it to this parent. */
@PublishedApi internal inline fun <T : View> ViewManager.addBuilt(view: T, init: T.() -> Unit): T {
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = addBuilt(_FrameLayout(context), init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    addBuilt(_LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView = addBuilt(ImageView(context), init)

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView = addBuilt(TextView(context), init)

/** [value] density-independent pixels in this view's display pixels. */
fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
