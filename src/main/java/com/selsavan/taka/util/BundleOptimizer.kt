/*
 * Keeps large String values out of saved-state Bundles by storing them through a ContentProvider
 * and leaving behind a prefixed key that holds the row id. The activity callbacks registered by
 * init rewrite the Bundle after an activity saves its state and restore it before the activity is
 * created. For each FragmentActivity they also attach fragment callbacks, which do the same for
 * fragments and their child fragments. cacheLargeStrings and uncacheLargeStrings walk nested
 * Bundles recursively, while cache and uncache perform the insert and the query. A value whose
 * insert yields no usable id stays in the Bundle unchanged.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.BundleValue
import com.selsavan.taka.model.contracts.BundleValueRecord
import timber.log.Timber

/**
 * BundleOptimizer uses a ContentProvider to cache large
 * saved Bundle values. ContentProvider interfaces are then
 * used to read and recreate those values when the saved
 * state is restored.
 *
 * This process is transparent to the users of the Bundle.
 */
object BundleOptimizer {
    /**
     * Marker prepended to the original key; uncacheLargeStrings treats any key with this prefix as
     * a cached entry, e.g. key "title" becomes "[BundleOptimizer]title" holding the row id.
     */
    private const val KEY_PREFIX = "[BundleOptimizer]"
    private const val DEFAULT_MAX_STRING_LENGTH = 10000
    /**
     * Returned by cache when the insert gives no Uri or no parsable id; cacheLargeStrings then
     * keeps the original string.
     */
    private const val INVALID_DATABASE_ID = -1L

    /**
     * Registers the Activity and Fragment lifecycle callbacks
     * that cache and restore large Bundle values.
     */
    @JvmStatic
    fun init(application: Application) = application.registerActivityLifecycleCallbacks(
        BundleOptimizerActivityCallbacks()
    )

    /**
     * Inserts the value as a new row and returns the row id parsed from the Uri that the insert
     * returns.
     */
    private fun cache(value: String): Long {
        val data = BundleValueRecord.contentValuesBuilder()
            .value(value)
            .build()

        val insertResult = DomoApplication.get().contentResolver.insert(
            BundleValue.CONTENT_URI, data
        )

        return try {
            // A null insert result also ends as INVALID_DATABASE_ID through the elvis operator
            // below.
            insertResult?.let { ContentUris.parseId(it) }
        } catch (e: NumberFormatException) {
            // Logs only when a Timber tree is planted; otherwise the failure is silent.
            if (Timber.treeCount > 0) {
                Timber.w(e,
                    "Failed to read id after inserting cached bundle value." +
                        " insertResult=$insertResult value=$value"
                )
            }
            null
        } catch (e: UnsupportedOperationException) {
            if (Timber.treeCount > 0) {
                Timber.w(e,
                    "Failed to read id after inserting cached bundle value." +
                        " insertResult=$insertResult value=$value"
                )
            }
            null
        } ?: INVALID_DATABASE_ID
    }

    /**
     * Looks up the row by its _id and returns the stored value, or null when the row is gone or
     * its value is null; each of those null cases is logged once.
     */
    private fun uncache(originalKey: String, id: Long): String? {
        val selectionResult = DomoApplication.get().contentResolver.query(
            BundleValue.CONTENT_URI,
            null,
            "_id=?",
            arrayOf("$id"),
            null
        )

        // Needed because result is null both when the row is missing and when its value is null,
        // and only the first case should reach the log below.
        var found = false
        val result = selectionResult?.use {
            if (it.moveToFirst()) {
                found = true
                BundleValueRecord.wrapCursor(it).value()?.also {
                    // Success case

                } ?: run {
                    // Should never happen case
                    val e = IllegalStateException()
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "Found cached value but it was null! key=$originalKey id=$id")
                    }
                    null
                }
            } else null // value may not exist anymore
        }

        // When the row exists, result is returned even if it is null, so the null-value case is
        // not logged a second time as missing.
        if (found) {
            return result
        }

        // Should never happen case
        val e = IllegalStateException()
        if (Timber.treeCount > 0) {
            Timber.w(e, "Failed to find cached bundle value. key=$originalKey id=$id")
        }
        return null
    }

    /**
     * This method serves as the central part of
     * this tool. Recursively scans the Bundle for
     * strings that exceed the given length and replaces
     * them with ContentProvider entries, which
     * can be later read back via [uncacheLargeStrings].
     */
    @VisibleForTesting
    fun Bundle.cacheLargeStrings(maxStringLength: Int = DEFAULT_MAX_STRING_LENGTH): Unit =
        keySet().toList().forEach { key ->
            when (val value = get(key)) {
                is Bundle -> value.cacheLargeStrings(maxStringLength)
                is String -> {
                    // A string exactly maxStringLength long stays inline; with the default of
                    // 10000, a 10001-character string is moved out.
                    if (value.length > maxStringLength) {
                        val cachedKey = KEY_PREFIX + key
                        val id = cache(value)

                        // On a failed insert, both the original key and its value are left in
                        // place.
                        if (id != INVALID_DATABASE_ID) {
                            putLong(cachedKey, id)
                            // The loop walks keySet().toList(), which is a copy, so putLong and
                            // remove here don't change the collection being iterated.
                            remove(key)
                        }
                    }
                }
            }
        }

    /**
     * The opposite of [cacheLargeStrings], this method
     * will recreate all Bundle values that
     * were previously cached by [BundleOptimizer].
     */
    @VisibleForTesting
    fun Bundle.uncacheLargeStrings() {
        keySet().toList().forEach { key ->
            when (val value = get(key)) {
                is Bundle -> value.uncacheLargeStrings()
                else -> {
                    // Example: "[BundleOptimizer]title" gives originalKey "title", and getLong
                    // reads the row id stored by cacheLargeStrings.
                    if (key.startsWith(KEY_PREFIX)) {
                        val id = getLong(key)
                        val originalKey = key.substring(KEY_PREFIX.length)
                        // The original key is restored even when uncache returns null, in which
                        // case it holds null.
                        putString(originalKey, uncache(originalKey, id))
                        remove(key)
                    }
                }
            }
        }
    }

    class BundleOptimizerActivityCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * One instance is shared by all activities; it holds no state of its own.
         */
        private val fragmentCallbacks = BundleOptimizerFragmentCallbacks()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // Passing true also covers child fragment managers, so nested fragments get the
                // same caching.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks,
                    true
                )
            }
        }

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Restoring here, before onCreate, lets the activity see the original strings in
            // savedInstanceState.
            savedInstanceState?.uncacheLargeStrings()
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                    fragmentCallbacks
                )
            }
        }

        override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
            // Runs after the activity has written outState, so everything it saved is scanned.
            outState.cacheLargeStrings()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }

    class BundleOptimizerFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            // Restores the strings before the fragment's own onCreate reads its saved state.
            savedInstanceState?.uncacheLargeStrings()
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            // If onFragmentPreCreated already replaced the prefixed keys in this Bundle, this pass
            // finds none and makes no queries.
            savedInstanceState?.uncacheLargeStrings()
        }

        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
            // Caches each fragment's saved state right after the fragment writes it.
            outState.cacheLargeStrings()
        }
    }
}
