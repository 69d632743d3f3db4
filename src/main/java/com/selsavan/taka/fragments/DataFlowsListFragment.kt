/*
 * Shows a paged, searchable list of dataflow search results, with a filter sheet and a sort sheet.
 * onViewCreated injects the services and gets a saved-state view model. It then restores either an
 * applied saved search or the quick-filter flags and starts a query through setupLiveData. Paged
 * results go to the inner adapter, which turns each result into a DataFlow that the view holder
 * draws. Typing, swipe refresh, sort choices and filter changes each end by rebuilding the live
 * data, and getSearchFilters picks the filters for every query. The two sheets are built on first
 * open and report back through the sheet adapter callbacks.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.icu.text.CompactDecimalFormat
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.DataCenterFilterSheetAdapter
import com.selsavan.taka.adapters.SortSheetAdapter
import com.selsavan.taka.adapters.SortSheetAdapter.SortSection
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.databinding.BottomSheetDataCenterFiltersBinding
import com.selsavan.taka.databinding.BottomSheetSortOptionsSelectionBinding
import com.selsavan.taka.databinding.DataflowRowBinding
import com.selsavan.taka.databinding.FragmentDataflowsListBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.services.DataFlowService
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.util.Debouncer
import com.selsavan.taka.viewmodels.DataFlowFilterViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import javax.inject.Inject

/**
 * List of dataflow records.
 */
@Instrumented
class DataFlowsListFragment : DataCenterBaseFragment<FragmentDataflowsListBinding>(FragmentDataflowsListBinding::class.java), SwipeRefreshLayout.OnRefreshListener, SortSheetAdapter.SortByListener {

    /**
     * Filled by applicationComponent.inject in onViewCreated. It must not be used before that
     * call, because a lateinit read before injection throws.
     */
    @Inject
    lateinit var dataFlowService: DataFlowService
    @Inject
    lateinit var searchService: SearchService

    /**
     * Created in onViewCreated and reassigned for every new view. submitResultsList is a no-op
     * while it is still null.
     */
    private var adapter: DataFlowsListViewHolderAdapter? = null

    /**
     * Read once from the fragment arguments, which only the one-argument newInstance sets. When it
     * is non-null, the filter controls are hidden and every query is limited to dataflows that use
     * this input dataset.
     */
    private val searchDataSourceId: String? by lazy {
        arguments?.getString(ARG_SEARCH_DATASOURCE_ID)
    }

    /**
     * Both sheet bindings stay null until their sheet is first opened. onViewCreated resets them
     * so that a recreated view builds fresh sheets instead of reusing ones attached to the old
     * view.
     */
    private var filterSheetBinding: BottomSheetDataCenterFiltersBinding? = null
    private var sortSheetBinding: BottomSheetSortOptionsSelectionBinding? = null
    /**
     * One debouncer per fragment, so rapid searchBy calls collapse into a single runSearch.
     */
    private var searchDebouncer: Debouncer = Debouncer()

    override fun onRefresh() {
        // A swipe refresh also reloads the saved searches. Internal refreshes call
        // onRefresh(false) to skip that reload.
        onRefresh(true)
    }

    override fun onRefresh(doFetchSavedSearches: Boolean) {
        // The list is reset before the live data is rebuilt, so the refresh starts from the first
        // page.
        resetList()
        setupLiveData("dataflow", searchService)
        updateFilterIcon()
        if (doFetchSavedSearches) {
            searchService.loadSavedSearches(false, "datacenter", null)
        }
    }

    /**
     * Turns off all three quick filters and the sheet's own filter state, then drops any saved
     * search. setSavedSearch(null, true) then clears the view model filters and refreshes the
     * list.
     */
    private fun clearAllFilters() {
        filterNeedsAttention = false
        filterOwnedByYou = false
        filterRecentlyRun = false
        val dataCenterFilterSheetAdapter = filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter
        dataCenterFilterSheetAdapter?.filtersViewModel?.clearFilters()
        setSavedSearch(null, true)
    }

    /**
     * Builds six top-level sort choices. Status sorts ascending at once and has no children. Each
     * of the other five has a null order and two child entries, one for each direction on the same
     * column, so the user picks a column first and then a direction.
     */
    private fun getSortOptions(): ArrayList<SortSection> {
        val sortableColumns =
            arrayListOf(
                SortSection(R.string.sorted_by_status, "status", "ASC", false, null),
                SortSection(
                    R.string.name,
                    "name_sort",
                    null,
                    false,
                    arrayListOf(
                        SortSection(R.string.sorting_a_to_z, "name_sort", "ASC", false, null),
                        SortSection(R.string.sorting_z_to_a, "name_sort", "DESC", false, null)
                    )
                ),
                SortSection(
                    R.string.created_date,
                    "create_date",
                    null,
                    false,
                    arrayListOf(
                        SortSection(R.string.sorting_newest_to_oldest, "create_date", "DESC", false, null),
                        SortSection(R.string.sorting_oldest_to_newest, "create_date", "ASC", false, null)
                    )
                ),
                SortSection(
                    R.string.last_run,
                    "last_run_date",
                    null,
                    false,
                    arrayListOf(
                        SortSection(R.string.sorting_newest_to_oldest, "last_run_date", "DESC", false, null),
                        SortSection(R.string.sorting_oldest_to_newest, "last_run_date", "ASC", false, null)
                    )
                ),
                SortSection(
                    R.string.modified_date,
                    "last_modified",
                    null,
                    false,
                    arrayListOf(
                        SortSection(R.string.sorting_low_to_high, "last_modified", "ASC", false, null),
                        SortSection(R.string.sorting_high_to_low, "last_modified", "DESC", false, null)
                    )
                ),
                SortSection(
                    R.string.success_rate_sort,
                    "success_rate",
                    null,
                    false,
                    arrayListOf(
                        SortSection(R.string.sorting_low_to_high, "success_rate", "ASC", false, null),
                        SortSection(R.string.sorting_high_to_low, "success_rate", "DESC", false, null)
                    )
                )
            )
        return sortableColumns
    }

    private fun openFiltersBottomSheet() {
        // The sheet is inflated and wired only on first open for each view; later opens just hide
        // the keyboard and show it again. The saved-search observer is therefore registered once
        // per view, scoped to the view lifecycle.
        if (filterSheetBinding == null && viewModel != null && activity != null) {
            // The sheet content is inflated into the pinned bottom sheet's container without
            // attaching it; the bottom sheet is handed the root view instead.
            filterSheetBinding = BottomSheetDataCenterFiltersBinding.inflate(
                LayoutInflater.from(binding?.filtersBottomSheet?.context),
                binding?.filtersBottomSheet?.bottomSheetContentContainer,
                false
            )
            binding?.filtersBottomSheet?.setIsPinned(true)
            binding?.filtersBottomSheet?.bottomSheetContentView = filterSheetBinding?.root
            filterSheetBinding?.filtersCloseIcon.onClick { binding?.filtersBottomSheet?.hideBottomSheet(null) }
            filterSheetBinding?.filterItems?.layoutManager = LinearLayoutManager(activity)
            // With no item animator, the notifyDataSetChanged calls after saved-search and filter
            // changes redraw without animation.
            filterSheetBinding?.filterItems?.itemAnimator = null
            // viewModel is checked non-null in the guard above, so the !! holds here.
            val dataCenterFilterSheetAdapter = DataCenterFilterSheetAdapter(viewModel!!, this)
            filterSheetBinding?.filterItems?.adapter = dataCenterFilterSheetAdapter
            activity?.let {
                // Each new saved-search list is pushed into the filter sheet adapter for as long
                // as the view lives.
                savedSearchList?.observe(
                    viewLifecycleOwner,
                    { savedSearches ->
                        updateSavedSearchList(this@DataFlowsListFragment, savedSearches)
                    }
                )
            }
        }
        // Hides the keyboard before showing the sheet, both on first open and on later opens.
        activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
        binding?.filtersBottomSheet?.showBottomSheet(2, null)
    }

    /**
     * Passes a null-safe adapter lookup: if the sheet was never built or holds a different
     * adapter, the list is dropped without error.
     */
    private fun updateSavedSearchList(fragment: DataFlowsListFragment, savedSearches: List<SavedSearch>) {
        val dataCenterFilterSheetAdapter = fragment.filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter
        dataCenterFilterSheetAdapter?.savedSearchList = savedSearches
        fragment.filterSheetBinding?.filterItems?.adapter?.notifyDataSetChanged()
    }

    private fun openSortBottomSheet() {
        // Works like openFiltersBottomSheet, but fills the sheet with the options from
        // getSortOptions and uses this fragment as the SortByListener.
        if (sortSheetBinding == null && viewModel != null && activity != null) {
            sortSheetBinding = BottomSheetSortOptionsSelectionBinding.inflate(
                LayoutInflater.from(binding?.sortBottomSheet?.context),
                binding?.sortBottomSheet?.bottomSheetContentContainer,
                false
            )
            binding?.sortBottomSheet?.setIsPinned(true)
            binding?.sortBottomSheet?.bottomSheetContentView = sortSheetBinding?.root
            sortSheetBinding?.sortCloseIcon.onClick { binding?.sortBottomSheet?.hideBottomSheet(null) }
            sortSheetBinding?.sortItems?.layoutManager = LinearLayoutManager(activity)
            sortSheetBinding?.sortItems?.itemAnimator = null
            val sortSheetAdapter = SortSheetAdapter(
                viewModel!!,
                getSortOptions(),
                this
            )
            sortSheetBinding?.sortItems?.adapter = sortSheetAdapter
        }
        activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
        binding?.sortBottomSheet?.showBottomSheet(2, null)
    }

    /**
     * A non-null saved search replaces the quick filters, so they are cleared first. A null one
     * leaves the flags alone, which lets clearAllFilters reset them itself.
     */
    private fun setSavedSearch(appliedSavedSearch: SavedSearch?, hideSavedSearchSheet: Boolean) {
        if (appliedSavedSearch != null) {
            filterNeedsAttention = false
            filterOwnedByYou = false
            filterRecentlyRun = false
            val dataCenterFilterSheetAdapter = filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter
            dataCenterFilterSheetAdapter?.filtersViewModel?.clearFilters()
        }
        // The view model filters are cleared and the saved search stored only while the fragment
        // is attached to an activity.
        activity?.let {
            viewModel?.clearFilters()
            viewModel?.appliedSavedSearch = appliedSavedSearch
        }
        // The fragment's own copy is what getSearchFilters and updateFilterIcon read.
        this.appliedSavedSearch = appliedSavedSearch
        // Passing true refreshes the list (without reloading saved searches). onViewCreated passes
        // false because it starts its own query right after restoring state.
        if (hideSavedSearchSheet) {
            onRefresh(false)
        }
        (filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter)?.notifyDataSetChanged()
    }

    /**
     * Shows the clear link only when both a sort column and an order are set. Tapping it clears
     * the sort adapter and hides the link again.
     */
    private fun setSortClearLink() {
        if (viewModel?.sortBy != null && viewModel?.sortOrder != null) {
            sortSheetBinding?.clearSortLink.show()
            sortSheetBinding?.clearSortLink.onClick {
                val adapter = sortSheetBinding?.sortItems?.adapter as? SortSheetAdapter
                adapter?.clear()
                sortSheetBinding?.clearSortLink.hide()
            }
        }
    }

    private fun setSortLabel() {
        binding?.sortDescriptionText?.text = sortLabel
    }

    /**
     * Counts active filters for the badge. A saved search counts as exactly one, whatever the
     * flags are. Without one, each true flag adds one. For example, recentlyRun and ownedByYou set
     * with no saved search shows "2" and the filled funnel icon. With nothing active, the plain
     * funnel shows and the count is hidden.
     */
    private fun updateFilterIcon() {
        var numberOfAppliedFilters = 0

        if (appliedSavedSearch == null && !filterRecentlyRun && !filterOwnedByYou && !filterNeedsAttention) {
            // The quick-filter hint stays hidden when the list is limited to one data source,
            // matching onViewCreated.
            if (searchDataSourceId == null) {
                binding?.quickFilterText?.show()
            }
            binding?.clearFilterText?.hide()
            binding?.filterCountText?.hide()
            context?.let {
                binding?.filterIcon?.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_phosphor_funnel)
                )
            }
        } else {
            if (appliedSavedSearch != null) {
                numberOfAppliedFilters++
            } else {
                if (filterRecentlyRun) {
                    numberOfAppliedFilters++
                }
                if (filterOwnedByYou) {
                    numberOfAppliedFilters++
                }
                if (filterNeedsAttention) {
                    numberOfAppliedFilters++
                }
            }
            binding?.filterCountText?.text = numberOfAppliedFilters.toString()
            binding?.filterCountText?.show()
            binding?.quickFilterText?.hide()
            binding?.clearFilterText?.show()
            // The clear listener is set again on each update; setting it replaces the previous
            // one.
            binding?.clearFilterText?.onClick {
                clearAllFilters()
            }
            context?.let {
                binding?.filterIcon?.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_phosphor_funnel_fill)
                )
            }
        }
        context?.let {
            // The tint is applied after either drawable is set, so both states share one icon
            // color.
            binding?.filterIcon?.tintDrawable(it.getColor(R.color.icon))
        }
    }

    /**
     * Refreshes the sort label and the clear link each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        setSortLabel()
        setSortClearLink()
    }

    /**
     * A tapped saved search is applied and the list refreshed at once.
     */
    override fun onSavedSearchClicked(savedSearch: SavedSearch?) {
        setSavedSearch(savedSearch, true)
    }

    /**
     * Entering a sort column's sub-list turns the close icon into a back arrow. Each tap asks the
     * adapter to go back, and only when backSelected returns true are the title, the close icon
     * and its close-sheet action restored.
     */
    override fun onSectionSelected(sortSection: SortSection) {
        sortSheetBinding?.sortTitle?.text = resources.getString(sortSection.titleResourceId)
        context?.let {
            sortSheetBinding?.sortCloseIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_phosphor_arrowleft
                )
            )
        }
        sortSheetBinding?.sortCloseIcon?.onClick {
            val sortSheetAdapter = sortSheetBinding?.sortItems?.adapter as? SortSheetAdapter
            if (sortSheetAdapter?.backSelected() == true) {
                sortSheetBinding?.sortTitle?.text = resources.getString(R.string.sort_by)
                context?.let {
                    sortSheetBinding?.sortCloseIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_close
                        )
                    )
                    sortSheetBinding?.sortCloseIcon?.tintDrawable(it.getColor(R.color.icon3))
                }
                sortSheetBinding?.sortCloseIcon.onClick { binding?.sortBottomSheet?.hideBottomSheet(null) }
            }
        }
    }

    /**
     * The sortBy and sortOrder arguments are not read here. The label and clear link read sort
     * state from the view model, and setupLiveData starts a new query.
     */
    override fun onSortSelected(sortBy: String?, sortOrder: String?) {
        binding?.sortBottomSheet?.hideBottomSheet(null)
        setSortClearLink()
        setSortLabel()
        setupLiveData("dataflow", searchService)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sheet bindings from an earlier view must be dropped, or openFiltersBottomSheet and
        // openSortBottomSheet would skip building sheets for this view.
        filterSheetBinding = null
        sortSheetBinding = null
        // Injection comes first because setupLiveData at the end of this method uses
        // searchService.
        applicationComponent.inject(this)
        // SavedStateViewModelFactory ties the view model to this fragment's saved state, so the
        // applied saved search and filter keys read below can outlive view recreation.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(
                DomoApplication.get(),
                this
            )
        )[DataFlowFilterViewModel::class.java]
        binding?.dataFlowsRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.dataFlowsRecycler?.itemAnimator = null
        binding?.dataFlowsRecycler?.setEmptyView(binding?.dataFlowsEmptyView)
        adapter = DataFlowsListViewHolderAdapter()
        binding?.dataFlowsRecycler?.adapter = adapter
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // The spinner shows until onResultsLoaded receives the first page.
        binding?.swipeRefreshLayout?.isRefreshing = true
        // In data-source mode the filter button gets no click handler, so the filter sheet cannot
        // open.
        if (searchDataSourceId != null) {
            binding?.filterIconFrame?.hide()
            binding?.quickFilterText?.hide()
        } else {
            binding?.filterIconGroup?.onClick { openFiltersBottomSheet() }
        }

        binding?.sortSection?.onClick { openSortBottomSheet() }

        // An applied saved search takes priority. Otherwise each quick-filter flag is true only if
        // the view model contains its key, and false when there is no view model.
        val appliedSavedSearch = viewModel?.appliedSavedSearch
        if (appliedSavedSearch != null) {
            setSavedSearch(appliedSavedSearch, false)
        } else {
            filterNeedsAttention = viewModel?.contains("needsAttention") ?: false
            filterOwnedByYou = viewModel?.contains("ownedByYouFilter") ?: false
            filterRecentlyRun = viewModel?.contains("recentlyRun") ?: false
        }
        updateFilterIcon()
        setupLiveData("dataflow", searchService)
    }

    /**
     * Only the last call within the debouncer's window reaches runSearch.
     */
    override fun searchBy(searchText: String?) {
        searchDebouncer.debounce({ runSearch(this, searchText) })
    }

    private fun runSearch(fragment: DataFlowsListFragment, searchText: String?) {
        // The debounced call can run after the fragment is gone, so it stops there instead of
        // touching the view.
        if (fragment.isFragmentGone()) {
            return
        }
        // Null or empty text becomes "*", so clearing the box searches for everything instead of
        // nothing.
        val filteredSearchText = if (searchText.isNullOrEmpty()) {
            "*"
        } else {
            searchText.toString()
        }
        fragment.query = filteredSearchText

        fragment.resetList()
        fragment.setupLiveData("dataflow", fragment.searchService)
    }

    /**
     * Shows the spinner before the base class rebuilds the query, then observes the new results
     * with the view lifecycle so the observer ends with the view.
     */
    override fun setupLiveData(entityType: String, searchService: SearchService) {
        binding?.swipeRefreshLayout?.isRefreshing = true
        super.setupLiveData(entityType, searchService)
        currentSearchResults?.observe(
            viewLifecycleOwner,
            object : Observer<PagedList<CombinedSearchResult.SearchResult>?> {
                override fun onChanged(value: PagedList<CombinedSearchResult.SearchResult>?) {
                    onResultsLoaded(this@DataFlowsListFragment, value)
                }
            })
    }

    /**
     * Each delivered page stops the spinner and replaces the adapter's list, including a null
     * page.
     */
    private fun onResultsLoaded(
        fragment: DataFlowsListFragment,
        value: PagedList<CombinedSearchResult.SearchResult>?
    ) {
        fragment.binding?.swipeRefreshLayout?.isRefreshing = false
        fragment.submitResultsList(value)
    }

    override fun submitResultsList(page: PagedList<CombinedSearchResult.SearchResult>?) {
        adapter?.submitList(page)
    }

    /**
     * The first matching rule wins. The data-source route ignores both saved searches and quick
     * filters. A saved search is used only if its stored JSON parses to a SearchRequest with
     * non-null filters; otherwise the quick flags decide.
     */
    override fun getSearchFilters(): Array<SearchRequest.Filters> {
        // Data Center Search routing
        if (searchDataSourceId != null) {
            return arrayOf(
                SearchRequest.Filters("term", searchDataSourceId, "input_datasets.id", null)
            )
        }

        // Saved Search
        val appliedSavedSearch = appliedSavedSearch
        if (appliedSavedSearch != null) {
            // The saved search's json field is parsed with the app's Gson that carries its type
            // adapters.
            val savedSearch = DomoApplication.getGsonWithTypeAdapters().fromJson(appliedSavedSearch.json, SearchRequest::class.java)
            if (savedSearch.filters != null) {
                return savedSearch.filters
            }
        }

        // Quick Filters
        val filerList = ArrayList<SearchRequest.Filters>()
        // The recently-run filter uses the LAST_WEEK date bucket on last_run_date.
        if (filterRecentlyRun) {
            filerList.add(
                SearchRequest.Filters("dateBucket", "LAST_WEEK", "last_run_date", null, false, null)
            )
        }
        if (filterOwnedByYou) {
            // With no current user or user id, the owned-by-you filter adds nothing even though
            // its flag is set and counted in the badge.
            DomoApplication.getCurrentUser()?.id?.let {
                filerList.add(
                    SearchRequest.Filters("term", it, "owned_by_id", null, false, null)
                )
            }
        }
        // Needs-attention adds four status_facet term filters for SUCCESS, RUNNING, ENABLED and
        // KILLED, each with the fifth argument true, unlike the other quick filters, which pass
        // false.
        if (filterNeedsAttention) {
            filerList.add(
                SearchRequest.Filters("term", "SUCCESS", "status_facet", null, true, null)
            )
            filerList.add(
                SearchRequest.Filters("term", "RUNNING", "status_facet", null, true, null)
            )
            filerList.add(
                SearchRequest.Filters("term", "ENABLED", "status_facet", null, true, null)
            )
            filerList.add(
                SearchRequest.Filters("term", "KILLED", "status_facet", null, true, null)
            )
        }
        // With no flags set this returns an empty array.
        return filerList.toTypedArray()
    }

    /**
     * Paged adapter that diffs results with the search result's DIFF_CALLBACK.
     */
    inner class DataFlowsListViewHolderAdapter : PagedListAdapter<CombinedSearchResult.SearchResult, RecyclerView.ViewHolder>(CombinedSearchResult.SearchResult.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Passes the fragment's current activity so rows can hide the keyboard before
            // navigating.
            return DataFlowViewHolder(activity, DataflowRowBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DataFlowViewHolder) {
                val item = getItem(position)
                // A null item is placeholder until real DataFlow item resolves
                if (item?.id != null) {
                    // Builds a DataFlow from the search result. Only the first owner supplies the
                    // owner id and name, and the input and output dataset lists are stored as JSON
                    // strings made with the default Gson.
                    val gson = DomoApplication.getDefaultGson()
                    val dataFlow = DataFlow(
                        item.id!!,
                        item.name,
                        item.description,
                        item.createDate,
                        item.lastModified,
                        item.owners?.firstOrNull()?.id,
                        item.inputCount,
                        item.outputCount,
                        item.runCount,
                        item.dataFlowType,
                        item.deleted,
                        item.passwordProtected,
                        item.abandoned,
                        status = item.status,
                        ownedByName = item.owners?.firstOrNull()?.displayName,
                        statusOrderPriority = item.statusOrderPriority,
                        inputDatasetsJson = gson.toJson(item.inputDatasets),
                        outputDatasetsJson = gson.toJson(item.outputDatasets),
                        successRate = item.successRate,
                        lastRunDate = item.lastRunDate,
                        lastIndexed = item.lastIndexed
                    )
                    // The item's id is checked non-null above, so the !! in the constructor cannot
                    // throw.
                    holder.bind(dataFlow)
                } else {
                    holder.clear()
                }
            }
        }
    }

    /**
     * Binds one row. It is rebound when recycled, so bind and clear together set every view the
     * row uses.
     */
    class DataFlowViewHolder(
        val activity: Activity?,
        val itemBinding: DataflowRowBinding
    ) : RecyclerView.ViewHolder(
        itemBinding.root
    ) {

        fun bind(dataFlow: DataFlow) {
            itemBinding.dataflowName.text = dataFlow.name

            // Missing counts are shown as zero.
            val inputCount = dataFlow.inputCount ?: 0L
            val outputCount = dataFlow.outputCount ?: 0L

            // With SHORT compact style, an English locale formats 1200 as "1.2K".
            val formatter = CompactDecimalFormat.getInstance(
                itemView.resources.defaultLocale,
                CompactDecimalFormat.CompactStyle.SHORT
            )
            // Each side gets two arguments, the compact text and the raw count, so the resource
            // pattern can show one and use the other, for example for plural wording.
            itemBinding.dataflowDetails.text = MessageFormat.format(
                itemBinding.root.resources.getString(R.string.dataflows_input_output),
                formatter.format(inputCount),
                inputCount,
                formatter.format(outputCount),
                outputCount
            )

            // The click listener captures this row's dataflow. It is set on every bind, so a
            // recycled row opens the dataflow it now shows.
            itemBinding.dfItemRow.onClick {
                activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
                itemBinding.root.findNavController().navigate(R.id.dataflowDetailsAction, DataFlowDetailsFragment.getBundle(dataFlow.id))
            }

            // Failed states get a filled info icon in the important color. DRAFT gets a warning
            // icon in the warning color. DISABLED and ABANDONED get the same warning icon in the
            // plain icon color. Any other status, including null, hides the icon.
            when (dataFlow.status) {
                "FAILED_INDEXING", "FAILED", "REJECTED" -> {
                    itemBinding.dfStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemBinding.root.context,
                            R.drawable.ic_phosphor_info_fill
                        )
                    )
                    itemBinding.root.context?.getColor(R.color.important)?.let {
                        itemBinding.dfStatusIcon.tintDrawable(it)
                    }
                    itemBinding.dfStatusIcon.show()
                }
                "DRAFT" -> {
                    itemBinding.dfStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemBinding.root.context,
                            R.drawable.ic_phosphor_warning_fill
                        )
                    )
                    itemBinding.root.context?.getColor(R.color.warning)?.let {
                        itemBinding.dfStatusIcon.tintDrawable(it)
                    }
                    itemBinding.dfStatusIcon.show()
                }
                "DISABLED", "ABANDONED" -> {
                    itemBinding.dfStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemBinding.root.context,
                            R.drawable.ic_phosphor_warning_fill
                        )
                    )
                    itemBinding.root.context?.getColor(R.color.icon)?.let {
                        itemBinding.dfStatusIcon.tintDrawable(it)
                    }
                    itemBinding.dfStatusIcon.show()
                }
                else -> {
                    itemBinding.dfStatusIcon.hide()
                }
            }
        }

        /**
         * Blanks a placeholder row and removes its click listener, so a recycled row cannot open
         * the dataflow it showed before.
         */
        fun clear() {
            itemBinding.dataflowName.text = ""
            itemBinding.dataflowDetails.text = ""
            itemBinding.dfStatusIcon.hide()
            itemBinding.dfItemRow.setOnClickListener(null)
        }
    }

    companion object {

        /**
         * The same key is used by newInstance to write the id and by searchDataSourceId to read
         * it.
         */
        private const val ARG_SEARCH_DATASOURCE_ID = "searchDataSourceId"

        /**
         * The plain instance has no arguments, so it lists all dataflows with the filter controls
         * enabled.
         */
        fun newInstance() = DataFlowsListFragment()

        /**
         * The instance limits results to dataflows whose input datasets include this id.
         */
        fun newInstance(searchDataSourceId: String): DataFlowsListFragment {
            val fragment = DataFlowsListFragment()
            val args = Bundle()
            args.putString(ARG_SEARCH_DATASOURCE_ID, searchDataSourceId)
            fragment.arguments = args
            return fragment
        }
    }
}
