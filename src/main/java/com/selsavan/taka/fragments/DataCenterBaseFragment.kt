/*
 * Holds the search state shared by data center list fragments: query text, page, three toggle
 * filters and the sort chosen in DataCenterFilterViewModel. setupLiveData uses that state,
 * together with the subclass's getSearchFilters, to build a paged search LiveData and a
 * saved-search LiveData for one entity type. Filter toggles from the filter sheet flip a flag and
 * then either clear an applied saved search or ask the subclass to refresh. resetList detaches the
 * old results and clears the displayed list.
 */
package com.selsavan.taka.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.viewbinding.ViewBinding
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.DataCenterFilterSheetAdapter
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.data.room.repository.SearchRepository
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.viewmodels.DataCenterFilterViewModel
import com.selsavan.taka.viewmodels.SearchViewModel
import com.squareup.phrase.Phrase

abstract class DataCenterBaseFragment<T : ViewBinding>(viewBindingClass: Class<T>): BaseFragment<T>(viewBindingClass),
    DataCenterFilterSheetAdapter.FilterSheetListener {
    /**
     * Query passed to every search built in setupLiveData; "*" is the initial value.
     */
    var query = "*"
    var appliedSavedSearch: SavedSearch? = null
    var page = 0
    var viewModel: DataCenterFilterViewModel? = null
    var currentSearchResults: LiveData<PagedList<CombinedSearchResult.SearchResult>>? = null
    var savedSearchList: LiveData<List<SavedSearch>>? = null

    /**
     * Toggled by onFilterToggled through their filter ids.
     */
    var filterRecentlyRun = false
    var filterOwnedByYou = false
    var filterNeedsAttention = false

    /**
     * Null when there is no view model or sortBy is null, so the search runs unsorted. Otherwise
     * it is a single FieldSorts built from sortBy and sortOrder.
     */
    private val sort: SearchRequest.Sort?
        get() {
            return viewModel?.sortBy?.let {
                SearchRequest.Sort(
                        false,
                        arrayOf(SearchRequest.FieldSorts(viewModel?.sortBy, viewModel?.sortOrder))
                )
            }
        }

    /**
     * Picks a label resource per sortBy key. For example, "last_modified" with "DESC" gives
     * sorted_by_modified_date with sort_order filled from sorting_newest_to_oldest. Any other
     * order, null included, gives the ascending wording. "status" has no direction, and an
     * unrecognised key falls back to sort_by.
     */
    val sortLabel: CharSequence
    get() {
        var sortByRes = R.string.sort_by
        var dirRes: Int? = null
        when (viewModel?.sortBy) {
            "name_sort" -> {
                sortByRes = R.string.sorted_by_name
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_z_to_a else R.string.sorting_a_to_z
            }
            "status" -> {
                sortByRes = R.string.sorted_by_status
            }
            "last_modified" -> {
                sortByRes = R.string.sorted_by_modified_date
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "last_run_date" -> {
                sortByRes = R.string.sorted_by_last_run
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "card_count" -> {
                sortByRes = R.string.sorted_by_number_of_cards
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
            }
            "rows" -> {
                sortByRes = R.string.sorted_by_number_of_rows
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
            }
            "create_date" -> {
                sortByRes = R.string.sorted_by_created_date
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "success_rate" -> {
                sortByRes = R.string.sorted_by_success_rate
                dirRes = if (viewModel?.sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
            }
        }
        val phrase = Phrase.from(resources.getString(sortByRes))
        // putOptional does not fail when the chosen pattern lacks a sort_order key, so templates
        // with and without a direction can share this path.
        dirRes?.let {
            phrase.putOptional("sort_order", resources.getString(it))
        }
        return phrase.format()
    }

    abstract fun getSearchFilters(): Array<SearchRequest.Filters>

    /**
     * Takes query, filters and sort at call time and always requests from offset 0. It must run
     * again after any of them changes for the results to follow.
     */
    open fun setupLiveData(entityType: String, searchService: SearchService) {
        val model = ViewModelProvider.AndroidViewModelFactory(DomoApplication.get()).create(SearchViewModel::class.java)
        currentSearchResults = model.search(
                searchService,
                arrayOf(entityType),
                query,
                getSearchFilters(),
                SearchService.DEFAULT_FACETS,
                0,
                sort,
                "datacenter",
                null
        )
        // Saved searches are limited to the same entity type as the result list.
        savedSearchList = SearchRepository(DomoApplication.get()).getAllSavedSearchesWithEntityType(entityType)
    }

    abstract fun searchBy(searchText: String?)
    abstract fun submitResultsList(page: PagedList<CombinedSearchResult.SearchResult>?)
    abstract fun onRefresh(loadSavedSearches: Boolean)

    /**
     * An unknown id toggles nothing but still reaches the refresh step below.
     */
    override fun onFilterToggled(filterId: String) {
        when (filterId) {
            "recentlyRun" -> this.filterRecentlyRun = !this.filterRecentlyRun
            "ownedByYouFilter" -> this.filterOwnedByYou = !this.filterOwnedByYou
            "needsAttention" -> this.filterNeedsAttention = !this.filterNeedsAttention
        }
        // Toggling while a saved search is applied clears it through onSavedSearchClicked(null)
        // instead of refreshing directly.
        if (appliedSavedSearch != null) {
            onSavedSearchClicked(null)
        } else {
            onRefresh(false)
        }
    }

    /**
     * Observers owned by this fragment are removed before the list is cleared, so the old LiveData
     * cannot submit pages after the null submission.
     */
    fun resetList() {
        page = 0
        currentSearchResults?.removeObservers(this)
        submitResultsList(null)
    }
}
