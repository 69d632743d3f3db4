/*
 * Ensures at most one typeahead search runs at a time for this requester. queueRequest records the
 * latest parameters and starts a SearchRequestTask if none is in flight; otherwise it keeps only
 * the newest query as pending. currentQuery and pendingQuery are guarded by the requester's
 * monitor. When a search finishes and a pending query exists, that query replaces it and the
 * finished result is dropped; otherwise the result goes to onResponse on the main thread.
 */
package com.selsavan.taka.services

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CombinedSearchResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers

class SearchTypeaheadRequester(private val lifecycleOwner: LifecycleOwner) {

    private var currentQuery: String? = null
    /**
     * Holds only the newest query that arrived while a search was in flight, because each later
     * call overwrites it.
     */
    private var pendingQuery: String? = null

    var onResponse: Action1<CombinedSearchResult>? = null

    private var resultType: Array<String>? = null
    private var count: Int = 0
    var queryProfile: String? = null
    var filterObjects: ArrayList<SearchRequest.Filters>? = null
    var facetsToInclude: Array<String>? = null
    var offset: Int = 0
    var sort: SearchRequest.Sort? = null

    fun queueRequest(resultType: Array<String>, query: String?, count: Int, filterObjects: ArrayList<SearchRequest.Filters>?, facetsToInclude: Array<String>?, offset: Int, sort: SearchRequest.Sort?, queryProfile: String?) {
        synchronized(this) {
            // Null or empty queries return before any stored parameter or in-flight state changes.
            if (query.isNullOrEmpty()) return

            this.resultType = resultType
            this.count = count
            this.filterObjects = filterObjects
            this.facetsToInclude = facetsToInclude
            this.offset = offset
            this.sort = sort
            this.queryProfile = queryProfile

            // Check to see if we need to queue up a new request.
            if (currentQuery == null) {
                // A non-null currentQuery means a search is running. For example, queuing "a",
                // then "ab" and "abc" before "a" returns leaves pendingQuery as "abc", so "ab" is
                // never sent.
                currentQuery = query
                executeRequest()
            } else {
                pendingQuery = query
            }
        }
    }

    inner class SearchRequestTask(val coroutineScope: LifecycleCoroutineScope, parent: SearchTypeaheadRequester) {

        val parentRef: WeakReference<SearchTypeaheadRequester> = WeakReference(parent)

        fun execute() {
            coroutineScope.launch(Dispatchers.IO) {
                // Check if we are supposed to run.
                val query = synchronized(this@SearchTypeaheadRequester) {
                    currentQuery
                }

                if (query.isNullOrEmpty()) return@launch
                val searchService = DomoApplication.getApplicationComponent().getSearchService()
                // The parameter fields are read when the coroutine runs, so they hold whatever the
                // latest queueRequest call stored.
                val result = searchService.loadSearch(resultType
                        ?: return@launch, query, count, 0, filterObjects?.toTypedArray(), facetsToInclude, offset, sort, queryProfile, null)

                synchronized(this@SearchTypeaheadRequester) {
                    // Check to see if there is another request we need to run.
                    if (pendingQuery != null) {
                        // The result of the superseded query is discarded and the next search
                        // starts. currentQuery stays non-null, so queueRequest keeps queuing in
                        // the meantime.
                        currentQuery = pendingQuery
                        pendingQuery = null

                        // Kick off the next request.
                        parentRef.get()?.executeRequest()
                        return@launch
                    } else {
                        currentQuery = null
                    }
                }

                if (result == null) return@launch

                // Posting to the main looper lets onResponse handlers touch UI directly.
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable { onResponse?.run(result) })
            }
        }

    }

    private fun executeRequest() {
        // The coroutine runs in the owner's lifecycleScope, so it is cancelled when the owner is
        // destroyed.
        val task = SearchRequestTask(lifecycleOwner.lifecycleScope, this)
        task.execute()
    }
}
