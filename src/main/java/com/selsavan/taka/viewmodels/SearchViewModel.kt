/*
 * Builds paged lists of combined search results for the UI. Each search call wraps a new
 * SearchResultsDataSource in a PagedList that fetches pages of PAGE_SIZE results on the shared
 * service pool and sends updates on the main thread.
 */
package com.selsavan.taka.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.datasources.SearchResultsDataSource
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.services.BaseService
import com.selsavan.taka.services.MainThreadExecutor
import com.selsavan.taka.services.SearchService

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Every list this view model builds shares this config, which sets only the page size.
     */
    private val pagingConfig: PagedList.Config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).build()

    fun search(
        searchService: SearchService,
        types: Array<String>,
        filter: String,
        filters: Array<SearchRequest.Filters>,
        facetsToInclude: Array<String>,
        facetOffset: Int,
        sort: SearchRequest.Sort?,
        queryProfile: String?,
        countCallback: Action1<Int>?
    ): LiveData<PagedList<CombinedSearchResult.SearchResult>> {
        // The PagedList is built at once and wrapped, so the LiveData holds one fixed list, and
        // fresh results need another search call.
        return MutableLiveData(
            PagedList.Builder<Int, CombinedSearchResult.SearchResult>(
                SearchResultsDataSource(searchService, types, filter, filters, facetsToInclude, facetOffset, sort, queryProfile, countCallback),
                pagingConfig
            ).setNotifyExecutor(MainThreadExecutor()).setFetchExecutor(BaseService.SERVICE_POOL_EXECUTOR).build()
        )
    }

    companion object {
        const val PAGE_SIZE: Int = 50
    }
}
