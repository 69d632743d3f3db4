@file:JvmName("ViewExtensions")

package com.selsavan.domoutils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager

import com.selsavan.domoutils.MultipleClickPreventer

import java.util.UUID

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

/**
 * Calls the [action] lambda once the view is sized.
 * If the provided view's width and height are already valid, the [action] is called right away.
 * Otherwise, this view is marked with a tag. If the view is laid out and no layout is requested,
 * the action is run right away; else an [View.OnLayoutChangeListener] is put on the view.
 * When the view is laid out, the listener checks for the tag on the view again, and if it is still the same,
 * the action is called on the view.
 * It is a safety feature to prevent duplicate actions being run on views that triggered the listener many times.
 */
fun View.doAfterSized(tag: Int, action: View.() -> Unit) {
    // The view has already been laid out.
    if (width > 0 && height > 0) {
        action()
        return
    }
    // A fresh id per call means a later call with the same tag key overwrites it, so only the most
    // recent pending action runs.
    val uniqueId = UUID.randomUUID().toString()
    setTag(tag, uniqueId)
    val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed before the check, so the listener fires at most once, even when the tag no
            // longer matches.
            v.removeOnLayoutChangeListener(this)
            // Only call the action if the uniqueId has not been changed by another event.
            if (v.getTag(tag) == uniqueId) {
                v.action()
            }
        }
    }

    // A laid-out view with no pending layout may never report another layout change, so the
    // listener is invoked directly; the bounds it gets are ignored.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        // The view is already laid out, so just execute the layout change manually.
        onLayoutChangeListener.onLayoutChange(this, 0, 0, 0, 0, 0, 0, 0, 0)
    } else {
        // The view hasn't been laid out yet, add a [View.OnLayoutChangeListener].
        addOnLayoutChangeListener(onLayoutChangeListener)
    }
}

/**
 * Executes a click listener with multiple click prevention.
 * @see MultipleClickPreventer
 */
fun View?.onClick(function: View.() -> Unit) {
    this?.setOnClickListener { view ->
        // Returns if multiple click is not allowed, so the lambda is not executed.
        if (!MultipleClickPreventer.allowClick()) {
            return@setOnClickListener
        }
        function.invoke(view)
    }
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.showOrHide(criteriaToShow: Boolean?) {
    // A null criterion counts as false and hides the view.
    if (criteriaToShow == true) {
        show()
    } else {
        hide()
    }
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.fadeIn() {
    this?.animate()?.apply {
        alpha(1f)
        withStartAction { this@fadeIn.show() }
    }
}

fun View?.fadeOut() {
    this?.animate()?.apply {
        alpha(0f)
        // The view is faded out first, and then we finally hide it.
        withEndAction { this@fadeOut.hide() }
    }
}

fun View?.fadeTo(targetView: View?) {
    val current = this ?: return
    val nextV = targetView ?: return
    current.fadeOut()
    nextV.fadeIn()
}

fun View?.activityOrNull(): AppCompatActivity? = this?.context.activityOrNull()

fun View?.initOrRestartLoader(loaderId: Int, bundle: Bundle?, callback: LoaderManager.LoaderCallbacks<Cursor>) {
    if (this == null) return
    val activity = activityOrNull() ?: return
    val loaderManager = LoaderManager.getInstance(activity)
    when {
        // An existing loader is restarted so the new bundle takes effect; initLoader would keep
        // using the existing one.
        loaderManager.getLoader<Cursor>(loaderId) != null -> loaderManager.restartLoader(loaderId, bundle, callback)

        else -> {
            loaderManager.destroyLoader(loaderId)
            loaderManager.initLoader(loaderId, bundle, callback)
        }
    }
}

fun ImageView?.tintDrawable(color: Int) {
    if (this == null) return
    // Requires a drawable to be set, since a null drawable throws here. Mutating keeps the tint
    // from reaching other users of the same drawable state.
    val mutatedDrawable = DrawableCompat.wrap(drawable!!)
    mutatedDrawable.mutate()
    DrawableCompat.setTintList(mutatedDrawable, ColorStateList.valueOf(color))
    setImageDrawable(mutatedDrawable)
}

/**
 * A null value yields 0f. For example, 2f at density 2.0 gives 4f.
 */
fun Float?.dpToPx(context: Context): Float {
    return this?.let { dp ->
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    } ?: 0f
}

fun View?.toDrawable(): Drawable? {
    return try {
        val view = this ?: return null
        // UNSPECIFIED lets the view take its natural size, and laying it out at the origin gives
        // it bounds before drawing. A zero size makes createBitmap throw, which ends in null.
        val specUnspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(specUnspecified, specUnspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val b = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // Offsets the scroll so the visible content lands at the bitmap's origin.
        c.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(c)
        val drawingCache = view.run {
            isDrawingCacheEnabled = true
            this.drawingCache.copy(Bitmap.Config.ARGB_8888, true)
        }
        view.destroyDrawingCache()
        BitmapDrawable(drawingCache)
    } catch (e: Exception) {
        Timber.wtf(e, "Error allocating bitmap for view")
        null
    }
}

/**
 * Returns the menu item's screen position relative to the top left corner of the [ActionMenuView].
 */
fun View.menuItemScreenPosition(): Point {
    val yPos = 0
    // The parent must be an ActionMenuView or null; only a null parent falls back to this view's
    // own left. The y value is always 0.
    val xPos = (parent as ActionMenuView?)?.left ?: this.left
    return Point(xPos, yPos)
}

/**
 * Returns the view's screen position relative to the top left corner of the screen.
 */
fun View.screenPosition(activity: FragmentActivity): Point {
    val contentViewInsets = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(contentViewInsets)

    // The top of the visible frame is taken as the status bar height. For example, screen y 300
    // with a frame top of 72 gives 228.
    val statusBarHeight = contentViewInsets.top
    val actionBarLocation = IntArray(2)
    this.getLocationOnScreen(actionBarLocation)
    val actualX = actionBarLocation[0]
    val actualY = actionBarLocation[1] - statusBarHeight

    return Point(actualX, actualY)
}

/** A fade cancelled by a later animation of the view drops its end action: the caller resumes from here instead. */
private fun ViewPropertyAnimator.resumeOnCancel(continuation: Continuation<Unit>) {
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            setListener(null)
            continuation.resume(Unit)
        }
    })
}

suspend fun View?.suspendFadeIn() {
    val view = this ?: return
    // Resumes from the end action, so the caller waits until the fade finishes, or from the
    // listener when a later animation of the view cancels the fade, which drops its end action.
    // The listener stays on the view's animator, so each way out clears it.
    suspendCoroutine<Unit> { continuation ->
        view.animate().apply {
            alpha(1f)
            withStartAction(view::show)
            withEndAction {
                setListener(null)
                continuation.resume(Unit)
            }
            resumeOnCancel(continuation)
        }
    }
}

suspend fun View?.suspendFadeOut() {
    val view = this ?: return
    suspendCoroutine<Unit> { continuation ->
        view.animate().apply {
            alpha(0f)
            withEndAction {
                // Hidden before resuming, so the caller sees the view already GONE.
                view.hide()
                setListener(null)
                continuation.resume(Unit)
            }
            // A fade cancelled by a later animation of the view drops its end action: the view is
            // left to that animation, and the caller resumes.
            resumeOnCancel(continuation)
        }
    }
}
