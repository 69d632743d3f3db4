/*
 * Pages search results from SearchService by offset, using the offset as the page key. loadInitial
 * fetches from offset 0 and records the total result count. loadAfter and loadBefore then use that
 * count to decide whether another page exists, so the initial load has to run first. A null result
 * counts as a failure and is retried at once, up to five extra attempts, before an empty page is
 * delivered.
 */
package com.selsavan.taka.datasources

import androidx.paging.PageKeyedDataSource
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.model.CombinedSearchResult.SearchResult
import com.selsavan.taka.services.SearchService

class SearchResultsDataSource(
        private val searchService: SearchService,
        private val types: Array<String>,
        private val filter: String,
        private val filters: Array<SearchRequest.Filters>,
        private val facetsToInclude: Array<String>,
        private val facetOffset: Int,
        private val sort: SearchRequest.Sort?,
        private val queryProfile: String? = "GLOBAL",
        private val countCallback: Action1<Int>?) : PageKeyedDataSource<Int, SearchResult>() {

    /**
     * Set only by the initial load; while it is still 0, loadAfter and loadBefore report no
     * adjacent page.
     */
    private var totalResultCount = 0

    companion object {
        private const val MAX_RETRY_COUNT = 5
    }

    private fun loadInitialWithRetry(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SearchResult>,
        retryCount: Int = 0
    ) {
        searchService.loadSearch(types, filter, params.requestedLoadSize, 0, filters, facetsToInclude, facetOffset, sort, queryProfile) { combinedSearchWrapper ->
            if (combinedSearchWrapper != null) {
                totalResultCount = combinedSearchWrapper.totalResultCount
                countCallback?.run(totalResultCount)
                val searchResults = combinedSearchWrapper.searchResults
                // The next page key is the number of results returned, which is the offset where
                // the following page starts; no previous key is given.
                callback.onResult(searchResults.toList(), 0, totalResultCount, null, searchResults.size)
            } else {
                // Retries start from inside the service callback with no delay; with
                // MAX_RETRY_COUNT at 5 there are at most six requests.
                if (retryCount < MAX_RETRY_COUNT) {
                    loadInitialWithRetry(params, callback, retryCount + 1)
                } else {
                    countCallback?.run(0)
                    callback.onResult(listOf(), 0, 0)
                }
            }
        }
    }

    private fun loadWithRetry(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SearchResult>,
        offset: Int,
        nextPageKey: Int?,
        retryCount: Int = 0
    ) {
        searchService.loadSearch(types, filter, params.requestedLoadSize, offset, filters, facetsToInclude, facetOffset, sort, queryProfile) { combinedSearchWrapper ->
            if (combinedSearchWrapper != null) {
                val searchResults = combinedSearchWrapper.searchResults
                callback.onResult(searchResults.toList(), nextPageKey)
            } else {
                if (retryCount < MAX_RETRY_COUNT) {
                    loadWithRetry(params, callback, offset, nextPageKey, retryCount + 1)
                } else {
                    callback.onResult(listOf(), params.key)
                }
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchResult>) {
        // Example: key 20, load size 20 and total 50 give next key 40; with a total of 40 the sum
        // is not below it, so null ends paging.
        val nextPageKey = if (params.key + params.requestedLoadSize < totalResultCount) params.key + params.requestedLoadSize else null
        loadWithRetry(params, callback, params.key, nextPageKey)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SearchResult>) {
        // Example: key 10 with load size 20 clamps the offset to 0.
        val offset = (params.key - params.requestedLoadSize).coerceAtLeast(0)
        val nextPageKey = if (offset + params.requestedLoadSize < totalResultCount) params.key else null
        loadWithRetry(params, callback, offset, nextPageKey)
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SearchResult>) {
        loadInitialWithRetry(params, callback)
    }

}
