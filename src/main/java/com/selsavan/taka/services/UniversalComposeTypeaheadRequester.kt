/*
 * Lets only one typeahead search run at a time. A query that arrives while one is running waits,
 * and only the newest waiting query survives. Each search runs on the IO dispatcher in the
 * lifecycle owner's scope. It strips a leading "@", asks BuzzViewModel for matches, tags every
 * match with its kind and merges all kinds into one array. When a search ends, the waiting query
 * starts next, or currentQuery is cleared and the merged array goes to onResponse on the main
 * thread. currentQuery and pendingQuery are only touched while holding this requester's monitor.
 */
package com.selsavan.taka.services

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.selsavan.buzz.model.Typeahead
import com.selsavan.buzz.model.TypeaheadItem
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.launch

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UniversalComposeTypeaheadRequester(
    private var type: String?,
    private val lifecycleOwner: LifecycleOwner,
) {

    /**
     * Gets the merged results on the main thread. If it is null when a search finishes, those
     * results are dropped.
     */
    private var onResponse: Action1<Array<Typeahead>>? = null
    /**
     * Non-null exactly while a search is running, so it doubles as the busy flag that queueRequest
     * tests.
     */
    private var currentQuery: String? = null
    /**
     * Each call during a running search overwrites this. If "a", "ab" and "abc" arrive one after
     * another, "a" runs, then "abc"; "ab" is never searched.
     */
    private var pendingQuery: String? = null
    private var buzzViewModel: BuzzViewModel


    init {
        val application = DomoUtilsApplication.get()
        buzzViewModel = BuzzViewModel(application)
    }



    fun queueRequest(query: String) {
        synchronized(this) {
            if (currentQuery == null) {
                currentQuery = query
                executeRequest()
            } else {
                pendingQuery = query
            }
        }
    }

    fun setOnResponse(onResponse: Action1<Array<Typeahead>>) {
        this.onResponse = onResponse
    }

    /**
     * type is read when the search runs, not when it is queued, so a change also affects a query
     * that is already waiting.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Called from queueRequest, and from a finishing task to start the waiting query; both callers
     * hold the monitor.
     */
    private fun executeRequest() {
        SearchRequestTask(lifecycleOwner.lifecycleScope,this).execute()
    }


    inner class SearchRequestTask(
        val coroutineScope: LifecycleCoroutineScope,
        parent: UniversalComposeTypeaheadRequester) {

        /**
         * Used only to start a follow-up search. If the requester has been collected, no follow-up
         * runs.
         */
        val parentRef: WeakReference<UniversalComposeTypeaheadRequester>

        init {
            parentRef = WeakReference(parent)
        }

        fun execute() {

            coroutineScope.launch (Dispatchers.IO){

                val parent = this@UniversalComposeTypeaheadRequester
                // If nothing is set as the current query, there is nothing to search, so the
                // coroutine ends at once.
                val query = synchronized(parent) { parent.currentQuery } ?: run {
                    return@launch
                }
                // For example, "@ann" is searched as "ann".
                val queryWithoutAt =
                    if (query.startsWith("@"))
                        query.substring(1)
                    else
                        query

                // When the view model returns null, nothing is delivered. The waiting query
                // becomes current and runs, or the requester goes idle.
                val result = buzzViewModel.loadTypeaheadUniversalCompose(queryWithoutAt, type) ?: run {
                    synchronized(parent) {
                        parent.currentQuery = parent.pendingQuery
                        parent.pendingQuery = null
                        if (parent.currentQuery != null) parentRef.get()?.executeRequest()
                    }
                    return@launch
                }
                // Categories missing from the response become empty arrays, so merging and tagging
                // treat them as zero items.
                val users = result.users ?: emptyArray()
                val groups = result.groups ?: emptyArray()
                val cards = result.cards ?: emptyArray()
                val projects = result.projects ?: emptyArray()
                val pages = result.pages ?: emptyArray()
                val topics = result.channels ?: emptyArray()
                val things = arrayOf<TypeaheadItem>()
                if (users != null) {
                    for (u in users) {
                        // The tag lets consumers tell the kinds apart in the merged array.
                        // Channels are tagged "buzz".
                        u.type = "user"
                    }
                }
                if (groups != null) {
                    for (g in groups) {
                        g.type = "group"
                    }
                }
                if (cards != null) {
                    for (c in cards) {
                        c.type = "card"
                    }
                }
                if (projects != null) {
                    for (p in projects) {
                        p.type = "project"
                    }
                }
                if (pages != null) {
                    for (p in pages) {
                        p.type = "page"
                    }
                }
                for (t in topics) {
                    t.type = "buzz"
                }
                // Results keep this kind order: users, groups, cards, projects, pages, then
                // channels.
                val allResults = mergeArrays(things, users, groups, cards, projects, pages, topics)


                // A newer query arrived meanwhile: run it instead of delivering these results
                synchronized(parent) {
                    // Starting the newer query instead of delivering these results keeps stale
                    // matches from reaching the callback.
                    if (parent.pendingQuery != null) {
                        parent.currentQuery = parent.pendingQuery
                        parent.pendingQuery = null
                        val parent2 = parentRef.get()
                        parent2?.executeRequest()
                        return@launch
                    } else {
                        // Clearing this lets the next queueRequest start a search immediately
                        // instead of waiting.
                        parent.currentQuery = null
                    }
                }
                withContext(Dispatchers.Main) {
                    // The as? cast gives null if the merged array is not an Array<Typeahead>, and
                    // that null is what the callback receives.
                    parent.onResponse?.run(allResults as? Array<Typeahead>)
                }
            }

        }
    }

    companion object {

        /**
         * Works in two passes. The first sums the sizes to allocate the result; the second copies
         * each array in argument order and skips null arrays. Sizes 0, 2, null and 3 give 5 slots,
         * filled at offsets 0 and 2.
         */
        fun mergeArrays(vararg arrays: Array<TypeaheadItem>?): Array<TypeaheadItem> {
            var itemCount = 0
            for (nextArray in arrays) {
                if (nextArray != null) {
                    itemCount += nextArray.size
                }
            }
            val types = arrayOfNulls<TypeaheadItem>(itemCount)
            var currentLoc = 0
            for (nextArray in arrays) {
                if (nextArray != null) {
                    System.arraycopy(nextArray, 0, types, currentLoc, nextArray.size)
                    currentLoc += nextArray.size
                }
            }
            // requireNoNulls throws IllegalArgumentException if any slot is still null, and
            // otherwise returns the array as non-null items.
            return types.requireNoNulls()
        }
    }
}
