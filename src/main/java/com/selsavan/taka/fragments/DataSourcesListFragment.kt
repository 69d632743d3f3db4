/*
 * Shows a paged, searchable list of datasets from the search service, with quick filters, saved
 * searches and sort options picked in two bottom sheets. onViewCreated injects the service, gets
 * the saved-state view model, restores the filter state, then calls setupLiveData. Pages reach the
 * adapter through an observer, forwardPagedResults and submitResultsList. The quick-filter flags
 * and appliedSavedSearch are shared state: getSearchFilters turns them into request filters, and
 * updateFilterIcon turns them into the badge. Any change to filters, sort or search text ends in a
 * new setupLiveData call, so the query is rebuilt from the current state each time.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import app.map.AppHelpers

import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.domoutils.model.SearchRequest.Filters
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.DataCenterFilterSheetAdapter
import com.selsavan.taka.adapters.SortSheetAdapter
import com.selsavan.taka.adapters.SortSheetAdapter.SortByListener
import com.selsavan.taka.adapters.SortSheetAdapter.SortSection
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.databinding.BottomSheetDataCenterFiltersBinding
import com.selsavan.taka.databinding.BottomSheetSortOptionsSelectionBinding
import com.selsavan.taka.databinding.DataSourceRow2Binding
import com.selsavan.taka.databinding.FragmentDatasourcesListBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.CombinedSearchResult.SearchResult
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.Debouncer
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.viewmodels.DataSourceFilterViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase

import javax.inject.Inject

@Instrumented
class DataSourcesListFragment :
    DataCenterBaseFragment<FragmentDatasourcesListBinding>(FragmentDatasourcesListBinding::class.java),
    OnRefreshListener, SortByListener {
    /**
     * Built in onViewCreated, so submitResultsList does nothing if pages arrive before the view
     * exists.
     */
    private var adapter: DataSourcesListViewHolderAdapter? = null
    /**
     * One debouncer serves every searchBy call, so quick typing collapses into a single search.
     */
    private var searchDebouncer = Debouncer()
    /**
     * Inflated on the first openFiltersBottomSheet call and reused after that. clearAllFilters,
     * setSavedSearch and forwardSavedSearchList reach the filter adapter through it, so until the
     * sheet has been opened those calls leave the sheet alone.
     */
    private var filterSheetBinding: BottomSheetDataCenterFiltersBinding? = null
    /**
     * Built once, on the first openSortBottomSheet call. Later calls only show it again, so the
     * sort adapter keeps whichever section it was showing.
     */
    private var sortSheetBinding: BottomSheetSortOptionsSelectionBinding? = null

    /**
     * Filled by getApplicationComponent().inject(this) in onViewCreated; any use before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchService: SearchService


    /**
     * Pull-to-refresh entry point; it passes true, so the saved searches are reloaded along with
     * the list.
     */
    override fun onRefresh() {
        onRefresh(true)
    }

    /**
     * Turns the spinner on, empties the list and runs the query again with the current filters,
     * then syncs the filter badge. setSavedSearch passes false because picking a saved search does
     * not change the list of saved searches.
     */
    override fun onRefresh(loadSavedSearches: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = true
        resetList()
        setupLiveData("dataset", searchService)

        updateFilterIcon()

        if (loadSavedSearches) {
            // The loaded saved searches reach the filter sheet only through the savedSearchList
            // observer that openFiltersBottomSheet registers.
            searchService.loadSavedSearches(false, "datacenter", null)
        }
    }


    /**
     * Clears the three quick flags and the sheet's own filter state. It then routes through
     * setSavedSearch(null, true), which clears the view model filters, drops any saved search and
     * refreshes the list.
     */
    private fun clearAllFilters() {
        filterNeedsAttention = false
        filterOwnedByYou = false
        filterRecentlyRun = false

        val adapter = (filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter)
        adapter?.filtersViewModel?.clearFilters()

        setSavedSearch(null, true)
    }

    /**
     * Builds the sort tree for SortSheetAdapter. Status is a leaf with a fixed field and order.
     * Every other entry is a section with a null order whose children carry the field and
     * direction. For example, Name then "A to Z" gives field "name_sort" with order "ASC".
     */
    private fun getSortOptions(): ArrayList<SortSection> {
        val statusOptions = SortSection(R.string.sorted_by_status, "status", "ASC", false, null)
        val nameOptions = arrayListOf(
            SortSection(R.string.sorting_a_to_z, "name_sort", "ASC", false, null),
            SortSection(R.string.sorting_z_to_a, "name_sort", "DESC", false, null)
        )
        val nameSection = SortSection(R.string.name, "name_sort", null, false, nameOptions)
        val createDateOptions = arrayListOf(
            SortSection(R.string.sorting_newest_to_oldest, "create_date", "DESC", false, null),
            SortSection(R.string.sorting_oldest_to_newest, "create_date", "ASC", false, null),
        )
        val createDateSection = SortSection(R.string.created_date, "create_date", null, false, createDateOptions)
        val lastRunDateOptions = arrayListOf(
            SortSection(R.string.sorting_newest_to_oldest, "last_run_date", "DESC", false, null),
            SortSection(R.string.sorting_oldest_to_newest, "last_run_date", "ASC", false, null)
        )
        val lastRunDateSection = SortSection(R.string.last_run, "last_run_date", null, false, lastRunDateOptions)

        val numberRowOptions = arrayListOf(
            SortSection(R.string.sorting_low_to_high, "rows", "ASC", false, null),
            SortSection(R.string.sorting_high_to_low, "rows", "DESC", false, null)
        )
        val numberRowsSection = SortSection(R.string.number_of_rows, "rows", null, false, numberRowOptions)
        val numberCardsOptions = arrayListOf(
            SortSection(R.string.sorting_low_to_high, "card_count", "ASC", false, null),
            SortSection(R.string.sorting_high_to_low, "card_count", "DESC", false, null)
        )
        val numberCardsSection = SortSection(R.string.number_of_cards, "card_count", null, false, numberCardsOptions)

        return arrayListOf(
            statusOptions,
            nameSection,
            createDateSection,
            lastRunDateSection,
            numberRowsSection,
            numberCardsSection
        )
    }

    /**
     * The setup inside the guard runs on every opening, not only the first; only the inflation is
     * done once.
     */
    private fun openFiltersBottomSheet() {
        if (viewModel != null && activity != null) {
            // A View can have only one parent, so the reused sheet root is detached from whatever
            // container held it before it is handed to the sheet again.
            filterSheetBinding?.root?.parent?.let {
                (it as? ViewGroup)?.removeAllViews()
            }
            if (filterSheetBinding == null) {
                // attachToRoot is false because the sheet attaches the view itself through
                // bottomSheetContentView.
                filterSheetBinding = BottomSheetDataCenterFiltersBinding.inflate(
                    LayoutInflater.from(binding?.filtersBottomSheet?.context),
                    binding?.filtersBottomSheet?.bottomSheetContentContainer,
                    false
                )
            }
            binding?.filtersBottomSheet?.setIsPinned(true)
            binding?.filtersBottomSheet?.bottomSheetContentView = filterSheetBinding?.root
            filterSheetBinding?.filtersCloseIcon.onClick {
                binding?.filtersBottomSheet?.hideBottomSheet(null)
            }
            filterSheetBinding?.filterItems?.layoutManager = LinearLayoutManager(activity)
            filterSheetBinding?.filterItems?.itemAnimator = null
            // A new adapter is made on each opening, so the sheet rows are built fresh from the
            // view model's current filters.
            val adapter = DataCenterFilterSheetAdapter(viewModel!!, this)
            filterSheetBinding?.filterItems?.adapter = adapter

            activity?.let {
                // Removing the old observer first keeps repeated openings from piling up
                // observers, which would each push the same list into the adapter.
                savedSearchList?.removeObservers(viewLifecycleOwner)
                savedSearchList?.observe(viewLifecycleOwner) { savedSearches ->
                    forwardSavedSearchList(this, savedSearches)
                }
            }

        }
        activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
        binding?.filtersBottomSheet?.showBottomSheet(2, null)
    }

    /**
     * Unlike the filter sheet, all of this setup runs only on the first call; later calls go
     * straight to hiding the keyboard and showing the sheet.
     */
    private fun openSortBottomSheet() {
        if (sortSheetBinding == null && viewModel != null && activity != null) {
            sortSheetBinding = BottomSheetSortOptionsSelectionBinding.inflate(
                LayoutInflater.from(binding?.sortBottomSheet?.context),
                binding?.sortBottomSheet?.bottomSheetContentContainer,
                false
            )
            binding?.sortBottomSheet?.setIsPinned(true)
            binding?.sortBottomSheet?.bottomSheetContentView = sortSheetBinding?.root
            sortSheetBinding?.sortCloseIcon.onClick {
                binding?.sortBottomSheet?.hideBottomSheet(null)
            }
            sortSheetBinding?.sortItems?.layoutManager = LinearLayoutManager(activity)
            sortSheetBinding?.sortItems?.itemAnimator = null
            val adapter = SortSheetAdapter(viewModel!!, getSortOptions(), this)
            sortSheetBinding?.sortItems?.adapter = adapter

            // Shows the clear link at once if a sort was already chosen before the sheet was first
            // built.
            setSortClearLink()
        }
        activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
        binding?.sortBottomSheet?.showBottomSheet(2, null)
    }

    /**
     * A non-null saved search replaces the quick filters, so the flags and the sheet filters are
     * wiped first. When an activity is attached, the view model filters are cleared for both null
     * and non-null input. The search is then stored on the view model, so it survives recreation,
     * and on the fragment, where getSearchFilters and updateFilterIcon read it.
     */
    private fun setSavedSearch(savedSearch: SavedSearch?, refresh: Boolean) {
        if (savedSearch != null) {
            filterNeedsAttention = false
            filterOwnedByYou = false
            filterRecentlyRun = false

            val adapter = (filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter)
            adapter?.filtersViewModel?.clearFilters()
        }
        activity?.let {
            viewModel?.clearFilters()
            viewModel?.appliedSavedSearch = savedSearch
        }
        appliedSavedSearch = savedSearch
        // onViewCreated passes false because it calls setupLiveData itself straight afterwards.
        if (refresh) {
            onRefresh(false)
        }

        (filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter)?.notifyDataSetChanged()
    }

    /**
     * The link is shown only when both sortBy and sortOrder are set. Tapping it clears the sort
     * through the adapter and hides the link; this method never hides it. The listener is set
     * again on each call.
     */
    private fun setSortClearLink() {
        if (viewModel?.sortBy != null && viewModel?.sortOrder != null) {
            sortSheetBinding?.clearSortLink.show()
            sortSheetBinding?.clearSortLink.onClick {
                (sortSheetBinding?.sortItems?.adapter as? SortSheetAdapter)?.clear()
                sortSheetBinding?.clearSortLink.hide()
            }
        }
    }

    private fun setSortLabel() {
        binding?.sortDescriptionText?.text = sortLabel
    }

    /**
     * Counts the active filters for the badge. A saved search counts as one whatever the flags
     * say. Otherwise each true flag adds one; for example, recently run plus owned by you gives 2.
     * That shows "2", the filled funnel and the clear text. A count of 0 shows the quick-filter
     * text and the outline funnel instead.
     */
    private fun updateFilterIcon() {
        var mutableFiltersCount = 0

        // An applied saved search counts as a single filter
        if (appliedSavedSearch != null) {
            mutableFiltersCount = 1
        } else {
            if (filterRecentlyRun) mutableFiltersCount += 1
            if (filterOwnedByYou) mutableFiltersCount += 1
            if (filterNeedsAttention) mutableFiltersCount += 1
        }
        val totalFiltersCount = mutableFiltersCount

        if (totalFiltersCount == 0) {
            binding?.quickFilterText?.show()
            binding?.clearFilterText?.hide()
            binding?.filterCountText?.hide()
            context?.let { context ->
                binding?.filterIcon?.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_phosphor_funnel)
                )
            }

        } else {
            binding?.filterCountText?.text = totalFiltersCount.toString()
            binding?.filterCountText?.show()
            binding?.quickFilterText?.hide()
            binding?.clearFilterText?.show()
            // The listener is set again on every update; it stays on the view even while the clear
            // text is hidden.
            binding?.clearFilterText?.onClick {
                clearAllFilters()
            }
            context?.let { context ->
                binding?.filterIcon?.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_phosphor_funnel_fill)
                )
            }
        }

        // The tint runs last so it applies to whichever funnel drawable was just set.
        context?.let { context ->
            binding?.filterIcon?.tintDrawable(context.getColor(R.color.icon))
        }
    }

    /**
     * Parses the saved search JSON into a SearchRequest with the app's Gson. If the parsed filters
     * are non-null they are returned as they are, and the return leaves the whole method from
     * inside the let. If they are null, the quick flags are used instead. With no flags set, the
     * result is an empty array.
     */
    override fun getSearchFilters(): Array<Filters> {
        // The filters of an applied saved search take precedence over the quick filters
        appliedSavedSearch?.let { nnAppliedSavedSearch ->
            val savedSearchQueryLastRun = DomoApplication.getGsonWithTypeAdapters().fromJson(
                nnAppliedSavedSearch.json,
                SearchRequest::class.java
            )
            savedSearchQueryLastRun.filters?.let { nnFilters ->
                return nnFilters
            }
        }

        val filters = ArrayList<Filters>()
        if (filterRecentlyRun) filters.add(Filters("dateBucket", "LAST_WEEK", "last_run_date", "last_run_date"))
        // If there is no current user or no user id, this filter is silently left out, so the
        // request is less narrow than the badge count suggests.
        if (filterOwnedByYou) {
            val currentUser = DomoApplication.getCurrentUser()
            currentUser?.id?.let { id ->
                filters.add(Filters("term", id, "owned_by_id", "owned_by_id"))

            }
        }
        // Needs attention adds two status_facet term filters, one for VALID and one for success,
        // each with true as the fifth argument.
        if (filterNeedsAttention) {
            filters.add(
                Filters(
                    "term",
                    "VALID",
                    "status_facet",
                    null,
                    true,
                    null
                )
            )
            filters.add(
                Filters(
                    "term",
                    "success",
                    "status_facet",
                    null,
                    true,
                    null
                )
            )
        }
        return filters.toTypedArray()
    }

    /**
     * Brings the sort label and the clear link back in line with the view model each time the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setSortLabel()
        setSortClearLink()
    }

    /**
     * Called when a saved search is picked in the filter sheet; it applies the search and
     * refreshes the list, but does not reload the saved searches.
     */
    override fun onSavedSearchClicked(savedSearch: SavedSearch?) {
        setSavedSearch(savedSearch, true)
    }

    /**
     * Drilling into a sort section turns the title into the section name and the close icon into a
     * back arrow. Back asks the adapter to step up. Only if backSelected() returns true are the
     * title, the close icon, its tint and the hide-sheet listener restored; otherwise the arrow
     * stays.
     */
    override fun onSectionSelected(sortSection: SortSection) {
        sortSheetBinding?.sortTitle?.text = resources.getString(sortSection.titleResourceId)
        context?.let { context ->
            sortSheetBinding?.sortCloseIcon?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_phosphor_arrowleft)
            )
        }
        sortSheetBinding?.sortCloseIcon?.onClick {
            val sortSheetAdapter = (sortSheetBinding?.sortItems?.adapter as? SortSheetAdapter)
            if (sortSheetAdapter?.backSelected() == true) {
                sortSheetBinding?.sortTitle?.text = resources.getString(R.string.sort_by)
                context?.let { context ->
                    sortSheetBinding?.sortCloseIcon?.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_close)
                    )
                    sortSheetBinding?.sortCloseIcon?.tintDrawable(
                        context.getColor(R.color.icon3)
                    )
                }
                sortSheetBinding?.sortCloseIcon.onClick {
                    binding?.sortBottomSheet?.hideBottomSheet(null)
                }
            }
        }
    }

    /**
     * Reads nothing from its parameters. The label and the query pick up the sort through the view
     * model, and unlike onRefresh the list is not reset before the query runs again.
     */
    override fun onSortSelected(sortBy: String?, sortOrder: String?) {
        binding?.sortBottomSheet?.hideBottomSheet(null)
        setSortClearLink()
        setSortLabel()
        setupLiveData("dataset", searchService)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("WRONG_NULLABILITY_FOR_JAVA_OVERRIDE") super.onViewCreated(view, savedInstanceState)
        // Injection must come before setupLiveData and the refresh paths, which all read
        // searchService.
        getApplicationComponent().inject(this)
        // SavedStateViewModelFactory ties the view model to this fragment's saved state, so the
        // applied saved search and the filter keys outlive recreation.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(
                DomoApplication.get(),
                this
            )
        )[DataSourceFilterViewModel::class.java]

        binding?.datasourcesRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.datasourcesRecycler?.itemAnimator = null
        binding?.datasourcesRecycler?.let {
            it.emptyView = binding?.datasourcesEmptyView
        }

        adapter = DataSourcesListViewHolderAdapter()
        binding?.datasourcesRecycler?.adapter = adapter

        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // The spinner stays on until forwardPagedResults receives the first page.
        binding?.swipeRefreshLayout?.isRefreshing = true
        binding?.filterIconGroup?.onClick {
            openFiltersBottomSheet()
        }
        binding?.sortSection?.onClick {
           openSortBottomSheet()
        }

        // A saved search stored on the view model wins. Without one, each quick flag is restored
        // from whether the view model contains its key. Refresh is false because setupLiveData
        // runs a few lines below.
        viewModel?.appliedSavedSearch?.let {
            setSavedSearch(it, false)
        } ?: run {
            filterNeedsAttention = viewModel?.contains("needsAttention") ?: false
            filterOwnedByYou = viewModel?.contains("ownedByYouFilter") ?: false
            filterRecentlyRun = viewModel?.contains("recentlyRun") ?: false
        }

        updateFilterIcon()
        setupLiveData("dataset", searchService)
        setSortLabel()
    }

    /**
     * Only the last text entered within the debounce window reaches forwardSearchByText.
     */
    override fun searchBy(searchText: String?) {
        searchDebouncer.debounce({
            forwardSearchByText(this, searchText)
        })
    }

    /**
     * Turns the spinner on, lets the base class build currentSearchResults, then observes it for
     * the view's lifetime. Each result goes through forwardPagedResults, which stops the spinner.
     */
    public override fun setupLiveData(entityType: String, searchService: SearchService) {
        binding?.swipeRefreshLayout?.isRefreshing = true
        super.setupLiveData(entityType, searchService)
        currentSearchResults?.observe(viewLifecycleOwner) { searchResults ->
            forwardPagedResults(this, searchResults)
        }
    }

    /**
     * PagedListAdapter diffs the new page against the old one with SearchResult.DIFF_CALLBACK; a
     * null page empties the list.
     */
    public override fun submitResultsList(page: PagedList<SearchResult>?) {
        adapter?.submitList(page)
    }

    /**
     * A nested class rather than inner, so the activity used for hiding the keyboard is passed in.
     */
    class DataSourceViewHolder(
        val activity: Activity?,
        private val itemBinding: DataSourceRow2Binding,
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(dataSource: DataSource) {
            // Holders are recycled, so a row without an id must drop the listener left by an
            // earlier row.
            if (dataSource.dataId() == null) itemBinding.dsItemRow.setOnClickListener(null)
            dataSource.dataId()?.let { dataId ->
                itemBinding.dsItemRow.onClick {
                    activity?.let {
                        KeyboardUtils.hideSoftKeyboard(it)
                    }
                    // The tap only navigates when the "mobile-datacenter" feature is enabled;
                    // otherwise it just hides the keyboard.
                    if (FeatureService.isFeatureEnabled("mobile-datacenter")) {
                        itemBinding.root.findNavController().navigate(
                            R.id.datasourceDetailsAction,
                            DataSourceDetailsFragment.getBundle(dataId)
                        )
                    }
                }
            }

            // Icon choice: a provider type loads its sized image; otherwise type "dataflow" or
            // "dataset" gets a built-in drawable; any other type hides the icon. Only the built-in
            // drawables get a tint here.
            if (dataSource.dataProviderType() != null) {
                itemBinding.dsTypeIcon.show()
                DomoApplication.getImageUtils().loadDataSourceSizedImage(
                    itemBinding.dsTypeIcon,
                    dataSource.dataProviderType(),
                    ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM
                )
            } else {
                if (dataSource.type()?.equals("dataflow") == true) {
                    itemBinding.dsTypeIcon.show()
                    AppHelpers.setDrawableFromResource(
                        itemView,
                        R.drawable.ic_phosphor_dataflow,
                        itemBinding.dsTypeIcon
                    )
                } else if (dataSource.type()?.equals("dataset") == true) {
                    itemBinding.dsTypeIcon.show()
                    AppHelpers.setDrawableFromResource(
                        itemView,
                        R.drawable.ic_phosphor_database,
                        itemBinding.dsTypeIcon
                    )
                } else {
                    itemBinding.dsTypeIcon.hide()
                }
                itemBinding.dsTypeIcon.drawable?.setTint(itemView.context.getColor(R.color.icon))
            }
            itemBinding.datasourceName.text = dataSource.name()
            val lastRun = dataSource.lastUpdated()
            // Null and 0 both mean never run, so the text reads "never" lowercased in the default
            // locale; any other value is shown relative to now.
            val dateStr =
                if (lastRun == null || lastRun == 0L) itemBinding.root.resources.getString(R.string.never)
                    .lowercase(itemView.resources.defaultLocale)
                else
                    DateFormatUtils.getMomentFromNow(lastRun).toString()

            val dsSummaryLastStr =
                Phrase.from(itemBinding.root.resources.getString(R.string.last_run_time))
                    .putOptional("last_run_time", dateStr)
                    .format()

            // The ICU MessageFormat fills the named arguments last_run_text and row_count from the
            // map. Without a row count, only the last-run text is shown.
            if (dataSource.rowCount() != null) {
                itemBinding.dsDetails.text = MessageFormat.format(
                    itemBinding.root.resources.getString(
                        R.string.dataflow_inputs_details
                    ),
                    mapOf(
                        "last_run_text" to dsSummaryLastStr, "row_count" to (dataSource.rowCount()
                            ?: 0L)
                    )
                )
            } else {
                itemBinding.dsDetails.text =
                    dsSummaryLastStr
            }

            // A null icon clears any certification icon left from a recycled row.
            itemBinding.certificationIcon.setImageDrawable(getCertifiedIcon(dataSource, itemView.context))
            // INVALID and ERROR get the info icon in the important color. INACTIVE_SCHEDULE and
            // INACTIVE get the warning icon in the warning color. OUTDATED gets the warning icon
            // in the plain icon color. Any other status, null included, hides the icon.
            when (dataSource.status()) {
                "INVALID", "ERROR" -> {
                    itemBinding.dsStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_info_fill))
                    itemBinding.root.context?.let {
                        itemBinding.dsStatusIcon.tintDrawable(
                            it.getColor(
                                R.color.important))
                    }
                    itemBinding.dsStatusIcon.show()
                }
                "INACTIVE_SCHEDULE", "INACTIVE" -> {
                    itemBinding.dsStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_warning_fill))
                    itemBinding.root.context?.let {
                        itemBinding.dsStatusIcon.tintDrawable(
                            it.getColor(
                                R.color.warning))
                    }
                    itemBinding.dsStatusIcon.show()
                }
                "OUTDATED" -> {
                    itemBinding.dsStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_warning_fill))
                    itemBinding.root.context?.let {
                        itemBinding.dsStatusIcon.tintDrawable(
                            it.getColor(
                                R.color.icon))
                    }
                    itemBinding.dsStatusIcon.show()
                }
                else -> {
                    itemBinding.dsStatusIcon.hide()
                }
            }
        }

        private fun getCertifiedIcon(dataSource: DataSource, context: Context): Drawable? {
            // Only the CERTIFIED state gets an icon. The second argument is 1 for every process type
            // other than COMPANY.
            return if (!dataSource.certifiedState().isNullOrEmpty() && dataSource.certifiedState() == CertificationStates.CERTIFIED) {
                ApprovalUtil.getCertificationIcon(context, if (dataSource.certificationProcessType() != CertificationStates.COMPANY) 1 else 0, 0, false)
            } else {
                null
            }
        }

        /**
         * Used for rows whose item is null; only the two text views are reset, and icons and
         * listeners stay as they were.
         */
        fun clear() {
            itemBinding.datasourceName.text = ""
            itemBinding.dsDetails.text = ""
        }
    }

    /**
     * An inner class, so onCreateViewHolder can reach the fragment's activity and layoutInflater.
     */
    inner class DataSourcesListViewHolderAdapter : PagedListAdapter<SearchResult, ViewHolder>(
        SearchResult.DIFF_CALLBACK
    ) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is DataSourceViewHolder) {
                // Maps each SearchResult onto a DataSourceRecord for bind. Only the first owner is
                // used. The certification fields each stay null when the result has no
                // certification.
                getItem(position)?.let { searchResult ->
                    holder.bind(
                        DataSourceRecord.Adapter.Builder().dataId(searchResult.id).name(
                            searchResult.name
                        ).description(searchResult.description).type(
                            searchResult.type
                        ).dataProviderType(
                            searchResult.dataProviderType
                        ).dataProvider(
                            DataSource.DataProvider(searchResult.dataProviderName)
                        ).created(
                            searchResult.createDate
                        ).certification(searchResult.certification)
                            .certificationLastUpdated(searchResult.certification?.lastUpdated)
                            .certificationProcessName(searchResult.certification?.processName)
                            .certificationProcessType(searchResult.certification?.processType)
                            .certificationRequestId(searchResult.certification?.approvalRequestId)
                            .certificationUserId(searchResult.certification?.userId)
                            .certifiedState(searchResult.certification?.state)
                            .lastUpdated(searchResult.lastRunDate)
                            .rowCount(searchResult.rowCount)
                            .ownerId(searchResult.owners?.firstOrNull()?.id)
                            .ownerDisplayName(searchResult.owners?.firstOrNull()?.displayName)
                            .status(searchResult.status)
                            .build()
                    )
                    // Returning here makes clear run only when the item at this position is null.
                    return
                }

                holder.clear()
            }
        }

        /**
         * There is only one view type, so viewType is not read.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return DataSourceViewHolder(
                activity,
                DataSourceRow2Binding.inflate(layoutInflater, parent, false)
            )
        }
    }

    /**
     * These helpers take the fragment as an argument instead of capturing it.
     */
    companion object {
        private fun forwardSearchByText(fragment: DataSourcesListFragment, text: String?) {
            // A debounced search can fire after the fragment has gone away, so it stops here
            // before touching the view.
            if (fragment.isFragmentGone()) {
                return
            }

            // Empty or null text becomes "*" for the query.
            fragment.query = if (text.isNullOrEmpty()) "*" else text
            fragment.resetList()
            fragment.setupLiveData("dataset", fragment.searchService)
        }

        private fun forwardPagedResults(
            fragment: DataSourcesListFragment,
            searchResults: PagedList<SearchResult>?
        ) {
            // Each delivered page stops the spinner that setupLiveData or onRefresh started.
            fragment.binding?.swipeRefreshLayout?.isRefreshing = false
            fragment.submitResultsList(searchResults)
        }

        /**
         * Pushes the saved searches into the filter sheet adapter and redraws it; nothing happens
         * if the sheet has not been built yet.
         */
        private fun forwardSavedSearchList(
            fragment: DataSourcesListFragment,
            savedSearches: List<SavedSearch>?
        ) {
            (fragment.filterSheetBinding?.filterItems?.adapter as? DataCenterFilterSheetAdapter)
                ?.savedSearchList = savedSearches
            fragment.filterSheetBinding?.filterItems?.adapter?.notifyDataSetChanged()
        }

        /**
         * Takes no arguments; the state is restored from the view model instead.
         */
        fun newInstance(): DataSourcesListFragment {
            return DataSourcesListFragment()
        }
    }

}
