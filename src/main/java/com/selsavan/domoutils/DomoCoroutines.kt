/*
 * Gives each Activity and Fragment a lazily created coroutine scope on the main dispatcher and
 * cancels it when that component is torn down. Scopes are cached in two maps keyed by the
 * component, and init must register this object for activity callbacks before activity destruction
 * is seen.
 */
package com.selsavan.domoutils

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object DomoCoroutines: StandardLifecycleCallbacks() {

    private var activityScopes = HashMap<Activity, DomoCoroutineScope>()
    private var fragmentScopes = HashMap<Fragment, DomoCoroutineScope>()

    /**
     * Returns the cached scope for this activity, creating and storing one on first use, so
     * repeated calls share one Job.
     */
    fun Activity.activityCoroutineScope(): DomoCoroutineScope {
        var scope = activityScopes[this]
        if (scope == null) {
            scope = DomoCoroutineScope()
            activityScopes[this] = scope
        }
        return scope
    }

    fun Fragment.fragmentCoroutineScope(): DomoCoroutineScope {
        var scope = fragmentScopes[this]
        if (scope == null) {
            scope = DomoCoroutineScope()
            fragmentScopes[this] = scope
        }
        return scope
    }

    /**
     * Extends [CoroutineScope] but requires and manages its own [Job]. Allows Coroutines
     * to be associated with lifecycle and cancellation of child coroutines.
     */
    class DomoCoroutineScope(): CoroutineScope {
        /**
         * Cancelling this job cancels every coroutine launched in the scope, since the context
         * combines it with the main dispatcher.
         */
        val job: CompletableJob = Job()

        override val coroutineContext: CoroutineContext
            get() = job + Dispatchers.Main
    }

    /**
     * Required to be called in the [Application.onCreate] method,
     * initializes Activity and Fragment callbacks to manage [DomoCoroutineScope]s
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Removing before cancelling drops the map's reference; an activity with no scope yields
        // null and nothing happens.
        activityScopes.remove(activity)?.job?.cancel()
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        fragmentScopes.remove(f)?.job?.cancel()

    }

    interface CoroutineHooks {
        fun preLaunch()
        fun postLaunch()
    }
}
