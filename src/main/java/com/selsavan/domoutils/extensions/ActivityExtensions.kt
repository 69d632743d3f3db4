@file:JvmName("ActivityExtensions")

package com.selsavan.domoutils.extensions

import android.app.Activity

import com.selsavan.domoutils.DomoCoroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * True when there is no activity or it is finishing or destroyed, so no UI work should be done on it.
 */
val Activity?.isGone: Boolean
    get() = this == null || isFinishing || isDestroyed

/**
 * Launches a coroutine in this activity's scope (on the main thread unless [context] says
 * otherwise); it is cancelled when the activity is destroyed.
 */
fun Activity.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = with(DomoCoroutines) { activityCoroutineScope() }.launch(context, start, block)
