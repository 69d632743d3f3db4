/*
 * These are null-tolerant helpers for views, activities and fragments. They find the hosting
 * AppCompatActivity by unwrapping ContextWrapper chains, and Activity is matched before
 * ContextWrapper because every Activity is also a ContextWrapper. They also apply the app's enter
 * and exit transition animations, convert dp to pixels with the application's display metrics,
 * tell whether a fragment can still be used, and show an alert when no app handles an intent.
 */
@file:JvmName("ViewExtensions")

package com.selsavan.buzz.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.R
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.isGone

/**
 * A null view, or a view whose context chain reaches no Activity, gives null.
 */
fun View?.getActivity(): AppCompatActivity? = this?.context.getActivity()

// Throws if the Activity is not an AppCompatActivity
fun Context?.getActivity(): AppCompatActivity? = when (this) {
    is Activity -> this as AppCompatActivity
    is ContextWrapper -> this.baseContext.getActivity()
    else -> null
}

//HELPER METHOD TO TRANSITION ACTIVITIES WITH DEFAULT CONSTANTS
fun Activity?.defaultEnterTransition(){
    this?.overridePendingTransition(R.anim.default_in, R.anim.stay)
}

fun Activity?.defaultExitTransition(){
    this?.overridePendingTransition(R.anim.stay, R.anim.default_out)
}

/**
 * A null receiver gives 0f; otherwise the value is scaled by screen density, so 2f on a
 * density-2.0 screen gives 4f.
 */
fun Float?.dpToPx() = this?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, DomoUtilsApplication.get().resources.displayMetrics) } ?: 0f

/**
 * True when the fragment is null, its activity is gone, it has no view yet or any longer, or its
 * state is already saved.
 */
val Fragment?.isGone:Boolean
    get() = this == null || activity.isGone || view == null || isStateSaved

/**
 * Same four checks as isGone, under a name that does not clash with other isGone extensions.
 */
val Fragment?.isFragmentGone:Boolean
    get() = this == null || activity.isGone || view == null || isStateSaved

fun Activity.showNoAssociatedAppAlert(){
    MaterialDialog(this).show {
        message(text = "No app can be found to handle the requested action.")
        positiveButton(android.R.string.ok)
    }
}
