package com.selsavan.domoutils.extensions

import androidx.fragment.app.Fragment

import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoUtilsApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchCoroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates and starts a coroutine to handle background work asynchronously,
 * notifying the application's coroutine hooks before the launch and after completion.
 *
 * @param context the initial coroutine context for this new coroutine
 * @param start the start mode for this new coroutine
 * @param block the coroutine to be run
 *
 * @see [Job]: for handling what to do on various success and error conditions
 *
 */
public fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Get the coroutine hooks object from the application
    val coroutineHooks: DomoCoroutines.CoroutineHooks = DomoUtilsApplication.coroutineHooks

    // Notify the hooks before launching
    coroutineHooks.preLaunch()

    // create the new coroutine with the arguments
    val coroutine = launchCoroutine(context, start, block)

    // add a lambda to be called when the coroutined has finished its work
    coroutine.invokeOnCompletion {
        // Uses the hooks fetched before launch, so one object gets both calls. This runs once
        // whether the job completes, fails or is cancelled, so every preLaunch gets exactly one
        // postLaunch.
        coroutineHooks.postLaunch()
    }

    // return the new job
    return coroutine

}

/**
 * Launches a coroutine in this fragment's scope (on the main thread unless [context] says
 * otherwise); it is cancelled when the fragment's view is destroyed.
 */
fun Fragment.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = with(DomoCoroutines) { fragmentCoroutineScope() }.launch(context, start, block)
