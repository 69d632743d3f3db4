/*
 * Runs the filter sheet's own search loop. onViewCreated reads the types and filters from the
 * arguments, wires the type rows and buttons, and asks SearchTypeaheadRequester for counts. Every
 * change to the types or filters calls requestCounts again, and each response comes back through
 * handleSearchResult to onSearchResult, which refreshes the counts and rebuilds the facet rows.
 * FacetRowViewHolder edits the fragment's filters list directly, so that list is the state that
 * the rows, the requests and the close button all share. Nothing reaches the listener until the
 * close button is tapped.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.databinding.FragmentSearchFilterBinding
import com.selsavan.taka.databinding.SearchFacetRowBinding
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.SearchFilter
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.services.SearchTypeaheadRequester

/**
 * The search's filter sheet: the result types to search (with how many results each has for the
 * query) and the facets of the results, each narrowed to the values picked from it. Closing the
 * sheet hands the types and filters to the listener.
 */
class SearchFilterFragment : BaseFragment<FragmentSearchFilterBinding>(FragmentSearchFilterBinding::class.java) {

    /**
     * Receives the types and filters when the sheet closes; while it is null, the close button
     * does nothing.
     */
    private var listener: SearchFilter? = null
    /**
     * Holds the keys from entityRows that are checked; a LinkedHashSet keeps them in the order
     * they were added and holds no duplicates.
     */
    private val types = LinkedHashSet<String>()
    /**
     * Holds at most one filter per facet field when it is changed through pickValues, because that
     * method first removes any filter on the same field.
     */
    private var filters = ArrayList<SearchRequest.Filters>()
    private var lastResult: CombinedSearchResult? = null
    private var requester: SearchTypeaheadRequester? = null

    fun setListener(listener: SearchFilter) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Drops "TYPE_ALL" so it never counts as a checked row, e.g. ["TYPE_ALL", "card"] leaves
        // types = {card}.
        args.getStringArray(ARG_TYPES)?.filter { it != "TYPE_ALL" }?.let { types.addAll(it) }
        // Copies the list so later edits here leave the argument's list untouched; without the
        // argument the list stays empty.
        args.getParcelableArrayList<SearchRequest.Filters>(ARG_FILTERS)?.let { filters = ArrayList(it) }

        val canChangeCategory = args.getBoolean(ARG_CAN_CHANGE_CATEGORY)
        // INVISIBLE rather than GONE keeps the check's space, so rows do not shift as they are
        // toggled.
        entityRows().forEach { (type, row) ->
            row.check.visibility = if (types.contains(type)) View.VISIBLE else View.INVISIBLE
            // Without this flag the rows get no click handler, and the types stay as they were
            // passed in.
            if (canChangeCategory) {
                row.row.onClick {
                    // remove returns false when the type is absent, so one tap either unchecks or
                    // checks it.
                    if (!types.remove(type)) types.add(type)
                    row.check.visibility = if (types.contains(type)) View.VISIBLE else View.INVISIBLE
                    requestCounts()
                }
            }
        }
        // Empties every facet filter but keeps the chosen types, then re-queries so the facet rows
        // are redrawn without selections.
        binding?.filterOptions?.clearFilters?.onClick {
            filters.clear()
            requestCounts()
        }
        binding?.closeFilters?.onClick {
            listener?.applyFilters(GlobalSearchFragment.getSearchTypesArray(types), filters, true)
        }

        // Responses are routed through the companion's handleSearchResult to onSearchResult on
        // this fragment.
        requester = SearchTypeaheadRequester(this).apply {
            onResponse = Action1 { handleSearchResult(this@SearchFilterFragment, it) }
        }
        requestCounts()
    }

    /**
     * Searches once more with the current filters, only for the counts per type and the facets.
     */
    private fun requestCounts() {
        val args = requireArguments()
        // A sort is built only when a sort field was passed; the order may still be null.
        val sort = args.getString(ARG_SORT_BY)?.let { SearchRequest.Sort.getSort(it, args.getString(ARG_SORT_ORDER)) }
        requester?.queueRequest(GlobalSearchFragment.getSearchTypesArray(types), args.getString(ARG_QUERY), 0, filters,
            SearchService.DEFAULT_FACETS, 0, sort, args.getString(ARG_QUERY_PROFILE))
    }

    private fun onSearchResult(result: CombinedSearchResult) {
        // A response that arrives after the view is gone is dropped.
        val binding = binding ?: return
        lastResult = result
        // Takes the counts from the result-type facet, keyed by value name and skipping null
        // entries, e.g. card=12, page=3.
        val typeCounts = result.facetMap?.resultType?.facetValues.orEmpty().filterNotNull().associate { it.name to it.count }
        // A type missing from the counts shows 0, so with the counts above every row except card
        // and page reads 0.
        entityRows().forEach { (type, row) -> row.count.text = (typeCounts[type] ?: 0).toString() }

        val facetList = binding.filterOptions.facetList
        // Rebuilds the rows from scratch each time, so facets that have gone from the result
        // disappear.
        facetList.removeAllViews()
        for (facet in result.facetMap?.allFacets.orEmpty()) {
            // Skips a null facet as well as a facet without values, so the facet passed on below
            // is never null.
            if (facet?.facetValues.isNullOrEmpty()) continue
            val rowBinding = SearchFacetRowBinding.inflate(LayoutInflater.from(facetList.context), facetList, false)
            // The holder is not stored; it stays alive through the click listeners it sets on its
            // row.
            FacetRowViewHolder(this, rowBinding, facet!!)
            facetList.addView(rowBinding.root)
        }
    }

    /**
     * Returns an empty list once the binding is gone, so callers then touch no views. The keys
     * match both the entries in types and the names in the result-type facet.
     */
    private fun entityRows(): List<Pair<String, EntityRow>> {
        val options = binding?.entityOptions ?: return emptyList()
        return listOf(
            "card" to EntityRow(options.cardRow, options.checkCard, options.cardCount),
            "page" to EntityRow(options.pagesRow, options.checkPages, options.pagesCount),
            "user" to EntityRow(options.peopleRow, options.checkPeople, options.peopleCount),
            "group" to EntityRow(options.groupsRow, options.checkGroups, options.groupsCount),
            "dataset" to EntityRow(options.datasetRow, options.checkDataset, options.datasetCount),
            "alert" to EntityRow(options.alertsRow, options.checkAlerts, options.alertsCount),
            "app_card" to EntityRow(options.appRow, options.checkApp, options.appCount),
            "app" to EntityRow(options.appStoreRow, options.checkAppStore, options.appStoreCount),
            "connector" to EntityRow(options.connectorRow, options.checkConnector, options.connectorCount),
            "buzz" to EntityRow(options.buzzRow, options.checkBuzz, options.buzzCount),
            "dojo_message" to EntityRow(options.dojoRow, options.checkDojo, options.dojoCount),
            "knowledge_base" to EntityRow(options.helpRow, options.checkHelp, options.helpCount),
            "objective" to EntityRow(options.goalsRow, options.checkGoals, options.goalsCount),
            "key_result" to EntityRow(options.keyResultRow, options.checkKeyResult, options.keyResultCount),
            "project" to EntityRow(options.projectRow, options.checkProject, options.projectCount)
        )
    }

    private class EntityRow(val row: View, val check: ImageView, val count: TextView)

    /**
     * One facet of the results; its row shows the values picked from it, which a tap lets the user
     * change and the remove icon clears.
     */
    class FacetRowViewHolder(val fragment: SearchFilterFragment, val rowBinding: SearchFacetRowBinding, val facet: CombinedSearchResult.ResultType) {
        init {
            rowBinding.title.text = facet.fieldName
            // Shows the label of the filter already set on this facet's field, if there is one,
            // and shows the remove icon only in that case.
            val filter = fragment.filters.firstOrNull { it.field == facet.fieldName }
            rowBinding.selected.text = filter?.label
            if (filter == null) rowBinding.removeFilter.hide() else rowBinding.removeFilter.show()
            rowBinding.removeFilter.setOnClickListener(RemoveFilterClickLambda(this))
            rowBinding.filterRow.setOnClickListener { onFacetClicked(fragment, this, it) }
        }

        fun removeFilter() {
            // Removes every filter on this field, and the re-query then redraws the row without a
            // selection.
            fragment.filters.removeAll { it.field == facet.fieldName }
            fragment.requestCounts()
        }

        /** The picked values become one filter on the facet's field, in place of any before. */
        internal fun pickValues(picked: List<CombinedSearchResult.FacetValues>) {
            fragment.filters.removeAll { it.field == facet.fieldName }
            // Picking nothing leaves the field without a filter.
            if (picked.isNotEmpty()) {
                // The filter type comes from the first picked value, or "term" when it has none.
                // The text joins the names, using the value where a name is null, e.g. "East,
                // West", and the values themselves go in the array.
                fragment.filters.add(SearchRequest.Filters(picked[0].filterType ?: "term", null, facet.fieldName,
                    picked.joinToString(", ") { it.name ?: it.value }, false, picked.map { it.value }.toTypedArray()))
            }
            fragment.requestCounts()
        }

        companion object {
            @JvmStatic
            fun onFacetClicked(fragment: SearchFilterFragment, holder: FacetRowViewHolder, view: View) {
                // Null values are dropped before the dialog is built, and the dialog indexes this
                // same list, so each index picks the value it showed.
                val values = holder.facet.facetValues.orEmpty().filterNotNull()
                MaterialDialog(view.context).show {
                    title(text = holder.facet.fieldName)
                    // Each item reads as name and count, e.g. "East (12)". No initial selection is
                    // passed, so the dialog opens with nothing checked and the pick replaces the
                    // field's earlier filter.
                    listItemsMultiChoice(items = values.map { "${it.name ?: it.value} (${it.count})" }) { _, indices, _ ->
                        holder.pickValues(indices.map { values[it] })
                    }
                    positiveButton(android.R.string.ok)
                }
            }
        }
    }

    companion object {
        private const val ARG_TYPES = "types"
        private const val ARG_QUERY = "query"
        private const val ARG_CAN_CHANGE_CATEGORY = "canChangeCategory"
        private const val ARG_FILTERS = "filters"
        private const val ARG_SORT_BY = "sortBy"
        private const val ARG_SORT_ORDER = "sortOrder"
        private const val ARG_QUERY_PROFILE = "queryProfile"

        /**
         * Types may include "TYPE_ALL", and filters may be null; onViewCreated handles both cases.
         */
        @JvmStatic
        fun newInstance(types: Array<String>, query: String?, canChangeCategory: Boolean, filters: ArrayList<SearchRequest.Filters>?,
                        sortBy: String?, sortOrder: String?, queryProfile: String?): SearchFilterFragment {
            return SearchFilterFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(ARG_TYPES, types)
                    putString(ARG_QUERY, query)
                    putBoolean(ARG_CAN_CHANGE_CATEGORY, canChangeCategory)
                    putParcelableArrayList(ARG_FILTERS, filters)
                    putString(ARG_SORT_BY, sortBy)
                    putString(ARG_SORT_ORDER, sortOrder)
                    putString(ARG_QUERY_PROFILE, queryProfile)
                }
            }
        }

        @JvmStatic
        fun handleSearchResult(fragment: SearchFilterFragment, result: CombinedSearchResult) {
            fragment.onSearchResult(result)
        }
    }
}
