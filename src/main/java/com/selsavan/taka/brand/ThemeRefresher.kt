/*
 * Recreates an activity on resume when the theme changed after it last applied it. It keeps a
 * per-activity timestamp: creation stamps the current time, destruction removes the entry, and
 * pre-resume compares the stamp with themeLastChangedTime, which ThemeProvider sets. It only
 * receives events once registered as activity lifecycle callbacks.
 */
package com.selsavan.taka.brand

import android.app.Activity
import android.os.Bundle
import com.selsavan.domoutils.StandardLifecycleCallbacks
import java.util.HashMap

/**
 * A lifecycle callback that automatically refreshes the theme of an activity when it
 * resumes, if the theme has been changed since the activity last applied it.
 */
object ThemeRefresher : StandardLifecycleCallbacks() {
    /**
     * Holds activities strongly; the removal on destroy is what keeps entries from piling up.
     */
    private val activityLastRefreshedThemeTimes = HashMap<Activity, Long>()

    var themeLastChangedTime: Long = 0

    private fun refreshTheme(activity: Activity) {
        activity.recreate()
    }

    private fun saveThemeLastRefreshedTime(activity: Activity) {
        activityLastRefreshedThemeTimes[activity] = System.currentTimeMillis()
    }

    private fun shouldRefreshTheme(activity: Activity): Boolean {
        // An activity with no entry never refreshes. Example: created at 1000, theme changed at
        // 1500, so 1000 < 1500 and it recreates.
        return (activityLastRefreshedThemeTimes[activity] ?: return false) < themeLastChangedTime
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        saveThemeLastRefreshedTime(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        activityLastRefreshedThemeTimes.remove(activity)
    }

    override fun onActivityPreResumed(activity: Activity) {
        super.onActivityPreResumed(activity)
        if (shouldRefreshTheme(activity)) {
            // Stamped before recreating so a later resume of this instance does not trigger a
            // second recreate.
            saveThemeLastRefreshedTime(activity)
            refreshTheme(activity)
        }
    }
}
