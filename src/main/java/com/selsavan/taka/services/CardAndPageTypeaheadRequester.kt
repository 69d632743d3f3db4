/*
 * Runs at most one typeahead search at a time and coalesces queries that arrive while it is busy.
 * queueRequest either starts a SearchRequestTask right away or parks the query in pendingQuery,
 * keeping only the newest one. Each task reads currentQuery under the requester's lock and loads
 * results on the IO dispatcher. It then either hands the next pending query to a new task or
 * clears currentQuery and delivers the response on the main thread.
 */
package com.selsavan.taka.services

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkresponse.TypeaheadResponse
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardAndPageTypeaheadRequester(private val lifecycleOwner: LifecycleOwner) {
    private var onResponse: Action1<TypeaheadResponse>? = null

    private var type: String? = null
    /**
     * Updated only when a query starts immediately, so a query promoted from pendingQuery reuses
     * the count of the last request that started immediately.
     */
    private var count = 0
    private var currentQuery: String? = null
    /**
     * Holds a single slot: queueing "ab" and then "abc" during one load leaves only "abc" to run
     * next.
     */
    private var pendingQuery: String? = null

    inner class SearchRequestTask(val coroutineScope: LifecycleCoroutineScope, parent: CardAndPageTypeaheadRequester) {
        val parentRef = WeakReference(parent)

        fun execute() {
            coroutineScope.launch(Dispatchers.IO) {
                // grab the query
                var response: TypeaheadResponse? = null
                val localCurrentQuery = synchronized(this@CardAndPageTypeaheadRequester) {
                    currentQuery
                }

                // don't bother loading an empty string, just move on to the next query, if any
                if (localCurrentQuery.isNullOrEmpty()) {
                    // A pending query is promoted without any load; if none is waiting,
                    // currentQuery becomes null and no callback fires.
                    synchronized(this@CardAndPageTypeaheadRequester) {
                        currentQuery = pendingQuery
                        pendingQuery = null
                        if (currentQuery != null) {
                            parentRef.get()?.executeRequest()
                        }
                    }
                    return@launch
                }

                // get the card service
                val cardService = DomoApplication.getApplicationComponent()
                        .cardService

                // load the response if we have a parameter
                val localType = type
                if (localType != null && localCurrentQuery != null) {
                    response = cardService.loadSearch(localType,
                            localCurrentQuery, count, 0)
                }

                // reset to the next query, if any
                synchronized(this@CardAndPageTypeaheadRequester) {
                    // A newer query arrived during the load, so this response is discarded without
                    // a callback and the newer query runs instead.
                    if (pendingQuery != null) {
                        currentQuery = pendingQuery
                        pendingQuery = null
                        parentRef.get()?.executeRequest()
                        return@launch
                    } else {
                        currentQuery = null
                    }
                }

                // run the callback
                withContext(Dispatchers.Main) {
                    // Reached only when no query was waiting, so the callback sees results for the
                    // latest query.
                    onResponse?.run(response)
                }
            }
        }
    }

    internal fun executeRequest() {
        val task = SearchRequestTask(lifecycleOwner.lifecycleScope, this)
        task.execute()
    }

    fun queueRequest(type: String, query: String?, count: Int) {
        synchronized(this) {
            this.type = type
            // A non-null currentQuery marks a task in flight, which the task clears when it
            // finishes.
            if (currentQuery == null) {
                currentQuery = query
                this.count = count
                executeRequest()
            } else {
                pendingQuery = query
            }
        }
    }

    fun setOnResponse(onResponse: Action1<TypeaheadResponse>) {
        this.onResponse = onResponse
    }
}
