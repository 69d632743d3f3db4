/*
 * Runs a global search screen whose categories, filters, prefill text and flags come from launch
 * Intent extras built by newIntent. Typing updates the query, and then either fetches suggestions
 * from the search service or runs a full search through SearchController. showResults draws one
 * group per result type, as a two-row preview in resultList or as the full list in
 * recyclerResults. The shared state (categories, filterObjects, sortBy/sortOrder, query) is
 * changed by the sort and filter sheets, ButtonClickListener and the group headers, and each of
 * these then calls loadResults and updateFilterIndicator.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.icu.text.CompactDecimalFormat
import android.icu.text.MessageFormat
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.selsavan.android.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.android.base.ResultRowAdapterSource
import com.selsavan.taka.databinding.ActivityGlobalSearch2Binding
import com.selsavan.taka.databinding.SearchGroupHeaderBinding
import com.selsavan.taka.databinding.SearchResultRowBinding
import com.selsavan.taka.databinding.SearchSuggestionRowBinding
import com.selsavan.android.di.component.DaggerApplicationComponent
import com.selsavan.android.security.SecuritySettings
import com.selsavan.android.services.SearchController
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.viewholders.SearchSuggestionViewHolder
import com.selsavan.android.suggestions.SuggestionClickListener
import com.selsavan.android.ui.ActivityUtils
import com.selsavan.android.ui.ButtonClickListenerFragment
import com.selsavan.android.ui.SearchFilterFragment
import com.selsavan.android.views.LoadingOverlay
import com.selsavan.common.recycler.WrapperAdapter
import com.selsavan.common.search.filter.FilterObject
import com.selsavan.common.search.filter.SearchSort
import com.selsavan.domoutils.views.EmptyView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.SearchFilter
import com.selsavan.taka.model.SearchSuggestionRequest
import com.selsavan.taka.model.SearchSuggestionsResponse
import com.selsavan.taka.util.InstancePhrasingUtil
import com.selsavan.taka.viewholders.SearchResultViewHolder
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import kotlin.properties.Delegates
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ConnectionUtils

/**
 * The class is open, and onCreate behaves differently when the instance is a
 * CardWidgetConfigureActivity. Through its interfaces, applyFilters takes new types and filters,
 * and onSortSelected/onSortCancelled handle the sort sheet.
 */
open class GlobalSearch2Activity : BaseActivity(), SearchFilter, ButtonClickListenerFragment.Listener {
    lateinit var binding: ActivityGlobalSearch2Binding

    /**
     * Each flag reads the launch Intent once, on first access, and keeps that value. Later changes
     * to the extras are seen only if the flag has not been read yet. ButtonClickListener reads
     * canChangeCategory.
     */
    private val hasAccessOnly: Boolean by lazy(FlagExtraProvider(1, this))
    private val openFilters: Boolean by lazy(FlagExtraProvider(2, this))
    private val showRecents: Boolean by lazy(FlagExtraProvider(4, this))
    val canChangeCategory: Boolean by lazy(FlagExtraProvider(0, this))
    private val returnSelection: Boolean by lazy(FlagExtraProvider(3, this))
    val prefillSearchQuery: String? by lazy(StringExtraProvider(0, this))
    /**
     * Falls back to "GLOBAL" when the extra is absent, and is passed to both the filter sheet and
     * every search.
     */
    private val queryProfile: String? by lazy(StringExtraProvider(1, this))

    private val filters: ArrayList<FilterObject>? by lazy { intent.getParcelableArrayListExtra<FilterObject>("filters") }

    private val filterToTypes: ArrayList<String>? by lazy { intent.getStringArrayListExtra("filterToTypes") }

    private val facetsToInclude: Array<String>? by lazy { intent.getStringArrayExtra("facetsToInclude") }

    /**
     * Starts as an empty list rather than null, so onCreate can add the has-access filter.
     * applyFilters, or filters from the Intent, replace the whole list.
     */
    var filterObjects: ArrayList<FilterObject>? = ArrayList()
    private var snackbar: Snackbar? = null

    private var searchController: SearchController? = null
    var loadingOverlay: LoadingOverlay? = null
    /**
     * Holds "*" in place of an empty query: the text watcher stores "*" for empty text, and
     * loadResults rewrites an empty value before searching.
     */
    private var query: String = ""
    /**
     * The type whose full result list is open in recyclerResults. showResults uses it to start a
     * per-type search only once for each expansion.
     */
    private var expandedType: String? = null
    /**
     * The selected result types. An empty set, or one containing "TYPE_ALL", means all types.
     * ButtonClickListener and the group headers clear it and refill it.
     */
    val categories = HashSet<String>()
    lateinit var sortBy: String
    lateinit var sortOrder: String

    companion object {
        /**
         * These live in the companion, so all instances share them and each onCreate overwrites
         * them. The text watcher uses them to time search_keyword events.
         */
        private var searchBeginTime: Long = 0L
        private var lastSearchEventTime: Long = 0L
        private var sessionToe: String? = null

        /**
         * Each argument is written as an extra even when it is null.
         */
        fun newIntent(
            context: Context,
            prefillSearchQuery: String? = null,
            showRecents: Boolean? = null,
            filters: ArrayList<FilterObject>? = null,
            returnSelection: Boolean? = null,
            hasAccessOnly: Boolean? = null,
            openFilters: Boolean? = null,
            canChangeCategory: Boolean? = null,
            filterToTypes: ArrayList<String>? = null,
            facetsToInclude: Array<String>? = null,
            queryProfile: String? = null
        ): Intent {
            val intent = Intent(context, GlobalSearch2Activity::class.java)
            intent.putExtra("prefillSearchQuery", prefillSearchQuery)
            // A null flag is stored as a null extra, so FlagExtraProvider uses its default for
            // that key.
            intent.putExtra("showRecents", showRecents)
            intent.putExtra("filters", filters)
            intent.putExtra("returnSelection", returnSelection)
            intent.putExtra("hasAccessOnly", hasAccessOnly)
            intent.putExtra("openFilters", openFilters)
            intent.putExtra("canChangeCategory", canChangeCategory)
            intent.putExtra("filterToTypes", filterToTypes)
            intent.putExtra("facetsToInclude", facetsToInclude)
            intent.putExtra("queryProfile", queryProfile)
            return intent
        }

        /**
         * Appends a tappable "search for" row, unless the query is exactly "*", the placeholder
         * for an empty query. The container must belong to an Activity, because activityOrNull()!!
         * throws otherwise.
         */
        fun addSearchForRow(query: String?, suggestionsContainer: LinearLayout, showSearchListener: () -> Unit) {
            if ("*" != query) {
                val activity = suggestionsContainer.activityOrNull()!!
                val view = activity.layoutInflater.inflate(R.layout.search_for_row, suggestionsContainer, false)
                val searchForText = view.findViewById<View>(R.id.searchForText) as TextView
                val string = DomoApplication.appContext.getString(R.string.search_for_text)
                searchForText.text = Phrase.from(string).put("text", query).format()
                view.setOnClickListener { showSearchListener() }
                suggestionsContainer.addView(view)
            }
        }

        /**
         * A null or empty set maps to ["TYPE_ALL"]. For example, {} gives ["TYPE_ALL"] and
         * {"card"} gives ["card"].
         */
        fun toCategoryArray(set: Set<String>?): Array<String> {
            if (set == null || set.isEmpty()) {
                return arrayOf("TYPE_ALL")
            }
            return set.toTypedArray()
        }

        /**
         * Shows the container and asynchronously asks the search service for suggestions in the
         * given categories. When a reply arrives, the container's rows are rebuilt and a
         * search-for row is appended.
         */
        fun loadSuggestions(
            query: String?,
            suggestionsContainer: LinearLayout,
            showSearchListener: () -> Unit,
            categories: ArrayList<String>
        ) {
            suggestionsContainer.show()
            // A null or empty query becomes "*", and that value also stops addSearchForRow from
            // adding its row.
            val searchQuery = if (TextUtils.isEmpty(query)) "*" else query
            val searchService = (DomoApplication.getApplicationComponent() as DaggerApplicationComponent).searchService()
            val callback = object : Callback<SearchSuggestionsResponse> {
                override fun onFailure(call: Call<SearchSuggestionsResponse>, t: Throwable) {
                    if (suggestionsContainer.activityOrNull().isGone) {
                        return
                    }
                    Timber.wtf(t, "Could not load suggestions")
                    // On failure the old rows are dropped and only the search-for row remains, so
                    // a full search can still be started.
                    suggestionsContainer.removeAllViews()
                    addSearchForRow(searchQuery, suggestionsContainer, showSearchListener)
                }

                override fun onResponse(
                    call: Call<SearchSuggestionsResponse>,
                    response: Response<SearchSuggestionsResponse>
                ) {
                    val activity = suggestionsContainer.activityOrNull()
                    // The reply is ignored once the container no longer resolves to an activity.
                    if (activity != null) {
                        // Rows are cleared only when a reply arrives, so earlier suggestions stay
                        // visible while the request is pending.
                        suggestionsContainer.removeAllViews()
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                val clicks = body.clicks
                                if (clicks != null) {
                                    for (suggestion in clicks) {
                                        val rowBinding = SearchSuggestionRowBinding.inflate(
                                            activity.layoutInflater,
                                            suggestionsContainer,
                                            false
                                        )
                                        val holder = SearchSuggestionViewHolder(rowBinding)
                                        val itemBinding = holder.binding
                                        itemBinding.title.text = suggestion.title
                                        val context = holder.itemView.context
                                        // Types not listed below keep the row layout's default
                                        // icon.
                                        when (suggestion.type) {
                                            "knowledge_base" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_graduation_cap_grey))
                                            "objective" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_nav_goals))
                                            "dojo_message" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.dojo_gray))
                                            "buzz_channel" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_buzz_channel))
                                            "connector" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_connect_data_gray))
                                            "project" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_nav_projects))
                                            "app" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_appstore))
                                            "buzz" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_buzz_channel))
                                            "card" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_cards))
                                            "page" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_pages_nav))
                                            "task" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_nav_projects))
                                            "user" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_person))
                                            "alert" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_nav_alerts))
                                            "group" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_groups))
                                            "key_result" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_key_results))
                                            "dataset" -> itemBinding.typeIcon.setImageDrawable(context.getDrawable(R.drawable.ic_database))
                                        }
                                        itemBinding.root.onClick(SuggestionClickListener(context, holder, suggestion))
                                        suggestionsContainer.addView(rowBinding.root)
                                    }
                                }
                            }
                        }
                        // This row is added after every handled reply, including unsuccessful or
                        // empty ones.
                        addSearchForRow(searchQuery, suggestionsContainer, showSearchListener)
                    }
                }
            }
            // "buzz_combined" covers both buzz messages and buzz channels
            val types = ArrayList<String>()
            // For example, ["card","buzz_combined"] becomes ["card","buzz","buzz_channel"].
            for (category in categories) {
                if ("buzz_combined" == category) {
                    types.add("buzz")
                    types.add("buzz_channel")
                    continue
                }
                types.add(category)
            }
            // Each call sends its own request, and whichever reply is handled last decides the
            // rows shown.
            searchService.api.getSuggestions(SearchSuggestionRequest(5, types, searchQuery, "GLOBAL")).enqueue(callback)
        }
    }

    /**
     * Adds one group to resultList: a header with title, count, icon and a View all button. The
     * group then shows either up to two preview rows or, when expanded, the whole array in
     * recyclerResults.
     */
    fun showResults(
        results: Array<CombinedSearchResult.SearchResult>?,
        type: String,
        expanded: Boolean,
        data: CombinedSearchResult.ResultData?
    ) {
        // Null or empty results add nothing, not even a header.
        if (results == null || results.isEmpty()) {
            return
        }
        val headerBinding = SearchGroupHeaderBinding.inflate(layoutInflater, binding.resultList, false)
        val header = SearchGroupHeaderViewHolder(headerBinding)
        header.type = type
        val title = getTypeTitle(type)
        header.itemBinding.resultsCount.hide()
        val count = getResultCount(type, data)
        // Formats compactly for the current locale; in English, 1500 becomes "1.5K".
        val countText = CompactDecimalFormat.getInstance(
            Locale.getDefault(),
            CompactDecimalFormat.CompactStyle.SHORT
        ).format(count.toLong())
        // There are three header styles. A zero count shows the bare title. A specific type that
        // is not the only selected category gets the count inside its title. Otherwise the count
        // goes into resultsCount. For example, "card" with categories {} uses the second style,
        // and "card" with {"card"} uses the third.
        if (count == 0) {
            header.itemBinding.headerTitle.text = title
        } else if (type != "TYPE_ALL" && (categories.size != 1 || !categories.contains(type))) {
            val string = DomoApplication.appContext.getString(R.string.type_with_search_count)
            header.itemBinding.headerTitle.text =
                Phrase.from(string).put("type_name", title).put("count", countText).format()
        } else {
            header.itemBinding.headerTitle.text = title
            // The compact text and the raw count are passed as arguments 0 and 1 of the
            // search_results pattern.
            header.itemBinding.resultsCount.text = MessageFormat.format(
                header.itemView.context.getString(R.string.search_results),
                countText,
                count
            )
            header.itemBinding.resultsCount.show()
        }
        val icon = getTypeIcon(type)
        if (icon == null) {
            header.itemBinding.resultTypeIcon.hide()
        } else {
            header.itemBinding.resultTypeIcon.setImageDrawable(icon)
            header.itemBinding.resultTypeIcon.show()
        }
        // The count comes from facets, not from results.size. For a collapsed group, a count of 3
        // shows View all and a count of 2 does not.
        if (!expanded && count > 2) {
            header.itemBinding.viewAll.show()
        } else {
            header.itemBinding.viewAll.hide()
        }
        binding.resultList.addView(headerBinding.root)
        if (expanded) {
            if (type == "TYPE_ALL") {
                expandedType = null
            } else if (expandedType != type) {
                expandedType = type
                loadResults(type)
            }
            binding.recyclerResults.show()
            // The existing adapter is reused by swapping in the new array. The cast assumes the
            // only adapter ever set is the WrapperAdapter around ResultRowAdapter created below.
            val adapter = binding.recyclerResults.adapter as WrapperAdapter?
            if (adapter != null) {
                val resultRowAdapter = adapter.wrappedAdapter as ResultRowAdapter
                resultRowAdapter.results = results
                resultRowAdapter.notifyDataSetChanged()
                return
            }
            binding.recyclerResults.adapter = WrapperAdapter(ResultRowAdapter(results))
            return
        }
        // Collapsing clears expandedType, so expanding this type again later triggers a fresh
        // per-type load.
        expandedType = null
        binding.recyclerResults.hide()
        // Collapsed groups show only a preview of their first rows
        for (result in results.take(2)) {
            val rowBinding = SearchResultRowBinding.inflate(layoutInflater, binding.resultList, false)
            val holder = SearchResultViewHolder(rowBinding)
            // The current field text is passed to each row's bind.
            val searchText = if (binding.search.searchText.text != null) {
                binding.search.searchText.text.toString()
            } else {
                ""
            }
            holder.bind(result, searchText)
            binding.resultList.addView(rowBinding.root)
        }
    }

    /**
     * Adds SearchFilterFragment to the bottom sheet, with its arguments holding a snapshot of the
     * categories, query, filters, sort and query profile. Then it hides the keyboard and sets the
     * sheet state.
     */
    fun openFilterSheet() {
        KeyboardUtils.hideSoftKeyboard(this)
        // Empty categories are sent as ["TYPE_ALL"], the same mapping toCategoryArray uses.
        val categoryArray: Array<String> = if (categories.isEmpty()) {
            arrayOf("TYPE_ALL")
        } else {
            categories.toTypedArray()
        }
        val fragment: Fragment = SearchFilterFragment()
        val bundle = Bundle()
        bundle.putStringArray("categories", categoryArray)
        bundle.putString("query", query)
        bundle.putBoolean("showCategories", canChangeCategory)
        bundle.putParcelableArrayList("filterObjects", filterObjects)
        bundle.putString("sortBy", sortBy)
        bundle.putString("sortOrder", sortOrder)
        bundle.putString("queryProfile", queryProfile)
        fragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(binding.resultView.bottomSheetContentContainer.id, fragment, "search_filter_fragment")
        transaction.commit()
        binding.resultView.setBottomSheetState(1)
    }

    /**
     * Returns null for unknown types. It also returns null for TYPE_ALL unless exactly one
     * category other than TYPE_ALL is selected. showResults hides the header icon when the result
     * is null.
     */
    fun getTypeIcon(type: String): Drawable? {
        when (type) {
            "knowledge_base" -> return getDrawable(R.drawable.domo_question_circle_transparent)
            "objective" -> return getDrawable(R.drawable.ic_nav_goals)
            "dojo_message" -> return getDrawable(R.drawable.dojo_gray)
            "connector" -> return getDrawable(R.drawable.ic_connect_data_gray)
            "app" -> return getDrawable(R.drawable.ic_appstore)
            "card" -> return getDrawable(R.drawable.ic_cards)
            "page" -> return getDrawable(R.drawable.ic_search_pages)
            "user" -> return getDrawable(R.drawable.ic_person)
            "alert" -> return getDrawable(R.drawable.ic_nav_alerts)
            "group" -> return getDrawable(R.drawable.ic_groups)
            "TYPE_ALL" -> {
                // With a single selected category, the combined group uses that category's icon
                if (categories.size == 1) {
                    val iterator = categories.iterator()
                    if (iterator.hasNext()) {
                        val category = iterator.next()
                        if (category != "TYPE_ALL") {
                            // The recursion goes only one level deep, since category is not
                            // TYPE_ALL here.
                            return getTypeIcon(category)
                        }
                    }
                }
                return null
            }
            "buzz_combined" -> return getDrawable(R.drawable.ic_search_buzz)
            "key_result" -> return getDrawable(R.drawable.ic_key_results)
            "app_card" -> return getDrawable(R.drawable.ic_custom_app)
            "dataset" -> return getDrawable(R.drawable.ic_database)
            "projects_and_tasks" -> return getDrawable(R.drawable.ic_nav_projects)
        }
        return null
    }

    /**
     * Returns an empty string for unknown types. For TYPE_ALL it joins the titles of the selected
     * categories in the HashSet's iteration order, separated by ", ". For example, {"card","page"}
     * gives the card and page titles joined that way, and {} gives an empty string.
     */
    fun getTypeTitle(type: String): String {
        var title = ""
        when (type) {
            "knowledge_base" -> return getString(R.string.search_knowledge_base)
            "objective" -> return InstancePhrasingUtil.getPhrasedString(R.string.objectives, false)
            "dojo_message" -> return getString(R.string.search_dojo)
            "connector" -> return getString(R.string.connectors)
            "app" -> return getString(R.string.app_store)
            "card" -> return getString(R.string.search_cards)
            "page" -> return getString(R.string.search_pages)
            "user" -> return getString(R.string.search_people)
            "alert" -> return getString(R.string.nav_alerts)
            "group" -> return getString(R.string.search_groups)
            "TYPE_ALL" -> {
                // Joins the titles of all selected categories
                val iterator = categories.iterator()
                while (iterator.hasNext()) {
                    val category = iterator.next()
                    if (!TextUtils.equals(category, "TYPE_ALL")) {
                        title = StringBuilder().append(title).append(getTypeTitle(category)).toString()
                        if (iterator.hasNext()) {
                            title = "$title, "
                        }
                    }
                }
                return title
            }
            "buzz_combined" -> return getString(R.string.search_buzz)
            "key_result" -> return InstancePhrasingUtil.getPhrasedString(R.string.key_results, false)
            "app_card" -> return getString(R.string.apps)
            "dataset" -> return getString(R.string.search_datasets)
            "projects_and_tasks" -> return getString(R.string.search_projects_tasks)
        }
        return ""
    }

    /**
     * Sums facet counts from data.resultType.facetValues. A plain type matches its own facet name,
     * buzz_combined adds buzz and buzz_channel, and projects_and_tasks adds project and task.
     * Missing data or facets give 0. For example, projects_and_tasks with project=4 and task=7
     * returns 11.
     */
    fun getResultCount(type: String, data: CombinedSearchResult.ResultData?): Int {
        var total = 0
        if (data != null) {
            val resultType = data.resultType
            if (resultType != null && resultType.facetValues != null) {
                var facetNames = arrayOf(type)
                if (type == "buzz_combined") {
                    facetNames = arrayOf("buzz", "buzz_channel")
                } else if (type == "projects_and_tasks") {
                    facetNames = arrayOf("project", "task")
                }
                // TYPE_ALL recurses over each selected category except TYPE_ALL, so with no
                // categories the total is 0.
                if (type == "TYPE_ALL") {
                    for (category in categories) {
                        if (!TextUtils.equals(category, "TYPE_ALL")) {
                            total = getResultCount(category, data) + total
                        }
                    }
                    return total
                }
                var count = 0
                for (facetName in facetNames) {
                    val facetValues = data.resultType?.facetValues
                    if (facetValues != null) {
                        for (values in facetValues) {
                            // Only the first facet with a matching name is counted, so a repeated
                            // name counts once.
                            if (values != null && values.name == facetName) {
                                count = values.count + count
                                break
                            }
                        }
                    }
                }
                return count
            }
        }
        return 0
    }

    /**
     * Searches the selected categories, or only the given type. For example, categories {} gives
     * ["TYPE_ALL"] with limit 2, {"card"} gives limit 100, and type "page" searches just page with
     * limit 100. Nothing happens while searchController is null.
     */
    fun loadResults(type: String? = null) {
        // "*" is stored back into query, so later readers see "*" instead of an empty string.
        if (query.length == 0) {
            query = "*"
        }
        val types: Set<String> = if (type == null) categories else setOf(type)
        // A narrowed search asks for up to 100 rows, while searching all types asks for a two-row
        // preview per group.
        val limit = if (!types.contains("TYPE_ALL") && !types.isEmpty()) 100 else 2
        val controller = searchController
        if (controller != null) {
            val typeArray: Array<String> = if (types.isEmpty()) {
                arrayOf("TYPE_ALL")
            } else {
                types.toTypedArray()
            }
            // Facets given by the caller win. Otherwise default facets are used only when
            // categories are empty or contain TYPE_ALL, and null is sent in all other cases. This
            // choice looks at categories, not at the type argument.
            val facets: Array<String>? = facetsToInclude
                ?: if (categories.size != 0 && !categories.contains("TYPE_ALL")) null else SearchService.DEFAULT_FACETS
            controller.search(
                typeArray,
                query,
                limit,
                filterObjects,
                facets,
                0,
                SearchSort.create(sortBy, sortOrder),
                queryProfile
            )
        }
    }

    /**
     * With returnSelection, sends resourceId back under "resourceSelected" with RESULT_OK,
     * finishes, and returns true. Without it, returns false and the activity stays open.
     */
    open fun onResourceSelected(resourceId: String?): Boolean {
        if (returnSelection) {
            val data = Intent()
            data.putExtra("resourceSelected", resourceId)
            setResult(Activity.RESULT_OK, data)
            finish()
            return true
        }
        return false
    }

    /**
     * sortBy picks the base label, and for orderable fields sortOrder picks the direction string
     * used for sort_order. Only "DESC" selects the descending wording. Unknown sortBy values use
     * the plain sort_by label. For example, name_sort with DESC gives sorted_by_name filled with
     * sorting_z_to_a.
     */
    private fun updateSortDescription() {
        val sortBy = this.sortBy
        val sortOrder = this.sortOrder
        var sortByResource: Int
        var sortOrderResource: Int? = null
        val res = this.getResources()

        when (sortBy) {
            "relevance" -> {
                sortByResource = R.string.sorted_by_relevance
            }
            "name_sort" -> {
                sortByResource = R.string.sorted_by_name
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_z_to_a else R.string.sorting_a_to_z
            }
            "create_date" -> {
                sortByResource = R.string.sorted_by_created_date
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "last_run_date" -> {
                sortByResource = R.string.sorted_by_last_run
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "last_modified" -> {
                sortByResource = R.string.sorted_by_modified_date
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "titleSort" -> {
                sortByResource = R.string.sorted_by_name
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_z_to_a else R.string.sorting_a_to_z
            }
            "lastModified" -> {
                sortByResource = R.string.sorted_by_modified_date
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_newest_to_oldest else R.string.sorting_oldest_to_newest
            }
            "status" -> {
                sortByResource = R.string.sorted_by_status
            }
            "rows" -> {
                sortByResource = R.string.sorted_by_number_of_rows
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
            }
            "card_count" -> {
                sortByResource = R.string.sorted_by_number_of_cards
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
            }
            "success_rate" -> {
                sortByResource = R.string.sorted_by_success_rate
                sortOrderResource = if (sortOrder == "DESC") R.string.sorting_high_to_low else R.string.sorting_low_to_high
            }
            else -> {
                sortByResource = R.string.sort_by
            }
        }

        val initialString = res.getString(sortByResource)

        val sortDescription = Phrase.from(initialString)

        // putOptional accepts a base string without sort_order. The relevance, status and fallback
        // labels get no value, and Phrase.format rejects keys left unfilled.
        sortOrderResource?.let { sortDescription.putOptional("sort_order", res.getString(it)) }

        binding.sortDescriptionText.setText(sortDescription.format())
    }

    /**
     * Replaces the filters and categories with the given ones. A loading overlay is created only
     * when shouldExecuteQuery is true, but loadResults and updateFilterIndicator run in both
     * cases.
     */
    override fun applyFilters(
        types: Array<String>,
        filters: ArrayList<FilterObject>,
        shouldExecuteQuery: Boolean
    ) {
        this.filterObjects = filters
        if (shouldExecuteQuery) {
            this.loadingOverlay = LoadingOverlay(binding.resultView)
        }
        // The set is cleared first so the new types fully replace the old ones, and duplicate
        // types collapse in the HashSet.
        this.categories.clear()
        for (type in types) {
            this.categories.add(type)
        }
        this.loadResults()
        this.updateFilterIndicator()
    }

    /**
     * Attaches focus, editor-action and text listeners to the search field, then sets the starting
     * state. That state is one of: a delayed filter sheet, suggestions for an empty prefill with
     * recents enabled, or an immediate search.
     */
    private fun setUpSearchField() {
        // Gaining focus shows suggestions only when recents are enabled. Losing focus, or having
        // recents disabled, runs the full search through hideSuggestions.
        binding.search.searchText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && showRecents) {
                this.showSuggestions()
            } else {
                this.hideSuggestions()
            }
        }

        binding.search.searchText.imeOptions = 3
        // Any editor action closes suggestions, hides the keyboard and runs the search. Returning
        // true consumes the event.
        binding.search.searchText.setOnEditorActionListener { _, _, _ ->
            this.hideSuggestions()
            KeyboardUtils.hideSoftKeyboard(this)
            true
        }
        binding.search.searchText.addTextChangedListener(
            object : TextWatcher {
                fun updateClearButton(editable: Editable) {
                    if (editable.length == 0) {
                        binding.search.clearButton.hide()
                    } else {
                        binding.search.clearButton.show()
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                    // When offline, shows a connection error with a lambda that re-runs
                    // afterTextChanged on the same Editable. Tracking, the query update and
                    // suggestions are skipped until then.
                    if (!ConnectionUtils.isNetworkConnectionAvailable) {
                        this@GlobalSearch2Activity.snackbar =
                            ConnectionUtils.showConnectionError(
                                binding.search.searchText,
                                R.string.no_connectivity,
                                R.string.retry
                            ) { afterTextChanged(editable) }
                        this.updateClearButton(editable)
                        return
                    }
                    // Once back online, any earlier connection snackbar is dismissed and
                    // forgotten.
                    this@GlobalSearch2Activity.snackbar?.dismiss()
                    this@GlobalSearch2Activity.snackbar = null
                    // Only non-empty text is tracked. Each event reports the time since onCreate
                    // and since the previous event, then moves lastSearchEventTime forward.
                    // sessionToe is set in onCreate before this watcher exists.
                    if (editable.length > 0) {
                        val properties = HashMap<String, Any>()
                        val timeInMillis = System.currentTimeMillis()
                        properties["session_toe"] = sessionToe!!
                        properties["time_since_search_begun"] = timeInMillis - searchBeginTime
                        properties["time_since_search_event"] = timeInMillis - lastSearchEventTime
                        properties["keywords_typed"] = editable.toString()
                        lastSearchEventTime = timeInMillis
                        TrackingService.trackAction("search_keyword", properties)
                    }
                    // The stored query is what the next loadResults or showSuggestions uses.
                    this@GlobalSearch2Activity.query = when {
                        editable.length == 0 -> "*"
                        else -> editable.toString()
                    }
                    // With recents disabled, every edit runs a full search. With them enabled,
                    // suggestions are refetched instead.
                    if (!showRecents) {
                        this@GlobalSearch2Activity.hideSuggestions()
                    } else {
                        this@GlobalSearch2Activity.showSuggestions()
                    }
                    this.updateClearButton(editable)
                }

                override fun beforeTextChanged(
                    editable: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
        // The sheet opens 200 ms later, and the check skips it if the activity is finishing or
        // destroyed by then.
        if (openFilters) {
            hideSuggestions()
            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) {
                    openFilterSheet()
                }
            }, 200L)
        } else {
            val prefill = prefillSearchQuery
            // An empty prefill with recents enabled shows suggestions. A prefill, or recents
            // disabled, runs the search at once.
            if ((prefill == null || prefill.length == 0) && showRecents) {
                showSuggestions()
            } else {
                hideSuggestions()
            }
        }
    }

    /**
     * Besides hiding the suggestions container, this starts a full search behind a loading overlay
     * and refreshes the filter indicator. So every path out of suggestion mode triggers a search.
     */
    private fun hideSuggestions() {
        this.loadingOverlay = LoadingOverlay(binding.resultView)
        this.loadResults()
        this.updateFilterIndicator()
        binding.suggestionsContainer.hide()
    }

    /**
     * Null arguments fall back to relevance/ASC, the same defaults set in onCreate. The sheet
     * closes, the label updates, and a new search runs.
     */
    override fun onSortSelected(sortBy: String?, sortOrder: String?) {
        this.sortBy = sortBy ?: "relevance"
        this.sortOrder = sortOrder ?: "ASC"
        binding.resultView.closeBottomSheet()
        updateSortDescription()
        loadResults()
    }

    private fun showSuggestions() {
        val query = this.query
        // A copy of categories is passed, so the request's types are fixed at call time. The
        // search-for row's tap runs hideSuggestions.
        loadSuggestions(query, binding.suggestionsContainer, { hideSuggestions() }, ArrayList(this.categories))
    }

    /**
     * The neutral state needs at most one filter and no countable categories. Categories count
     * only when they are non-empty, exclude TYPE_ALL, and canChangeCategory holds. For example,
     * two filters with {"card","page"} shows 4, one filter with {"card"} shows 2, and one filter
     * with {} stays neutral.
     */
    fun updateFilterIndicator() {
        val filters = this.filterObjects
        if ((filters?.size ?: 0) <= 1 &&
            (categories.size <= 0 || categories.contains("TYPE_ALL") || !canChangeCategory)
        ) {
            binding.filterIcon.setImageDrawable(getDrawable(R.drawable.ic_filter_gray_outline))
            binding.filterCount.hide()
            binding.clearFiltersShortcut.hide()
            binding.quickFilterLink.show()
        } else {
            binding.filterIcon.setImageDrawable(getDrawable(R.drawable.ic_filter_gray))
            binding.filterCount.show()
            var filterCount = this.filterObjects?.size ?: 0
            if (categories.size > 0 && !categories.contains("TYPE_ALL") && canChangeCategory) {
                filterCount += categories.size
            }
            binding.filterCount.text = filterCount.toString()
            binding.clearFiltersShortcut.show()
            binding.quickFilterLink.hide()
        }
    }

    /**
     * Closes the sheet without changing the sort or reloading.
     */
    override fun onSortCancelled() {
        this.binding.resultView.closeBottomSheet()
    }

    override fun getTitleResId(): Int = R.string.nav_search

    /**
     * Sets the theme before super, then returns early when isRedirecting holds, before binding is
     * inflated. The session timers, widget handling, categories, filters, sort defaults and
     * controller are all set up before setUpSearchField, because its listeners and hideSuggestions
     * reach loadResults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies when the activity's views are
        // created.
        this.setTheme(R.style.AppTheme_RootActivity)
        super.onCreate(savedInstanceState)

        if (this.isRedirecting()) {
            return
        }

        DomoApplication.getApplicationComponent().inject(this)

        binding = ActivityGlobalSearch2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setUpDrawer()

        toolbar?.setNavigationOnClickListener { onBackPressed() }

        // Resets the shared timers and session token that the text watcher reads for keyword
        // events.
        searchBeginTime = System.currentTimeMillis()
        lastSearchEventTime = System.currentTimeMillis()
        sessionToe = sessionTracker().getSessionToe()
        val properties = HashMap<String, Any>()
        properties["session_toe"] = sessionToe!!
        TrackingService.trackAction("search_opened", properties)

        // The default result is canceled, and in this class only onResourceSelected replaces it
        // with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        // For a card widget configuration, a logged-in user with passcode or biometric lock gets a
        // warning dialog that finishes the activity when dismissed. A logged-out user is sent to
        // WelcomeActivity without a transition, and this activity finishes. Setup then continues,
        // limited to accessible cards.
        if (this is CardWidgetConfigureActivity) {
            if (DomoApplication.isLoggedIn() && (SecuritySettings.isPasscodeEnabled() || SecuritySettings.isBiometricEnabled())) {
                val dialog = MaterialDialog(this, ModalDialog)
                dialog.message(R.string.widgets_app_security_warning)
                dialog.positiveButton(android.R.string.ok)
                dialog.onDismiss {
                    finish()
                }
                dialog.show()
            } else if (!DomoApplication.isLoggedIn()) {
                val intent = Intent(this, WelcomeActivity::class.java)
                intent.flags = 0x10008000
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }

            (this as CardWidgetConfigureActivity).intent.putExtra("hasAccessOnly", true)
            this.categories.add("card")
        }

        // Types from filterToTypes are added to any already present, such as card from the widget
        // branch.
        this.filterToTypes?.let { this.categories.addAll(it) }

        binding.resultsLinear.addView(EmptyView(this))

        binding.recyclerResults.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.recyclerResults.itemAnimator = DefaultItemAnimator()

        // The has-access filter goes into the initial empty list. Filters from the Intent replace
        // the whole list, including this entry.
        if (hasAccessOnly) {
            val sharedWithYouObject = FilterObject()
            sharedWithYouObject.name = "has_access_facet"
            sharedWithYouObject.value = "true"
            sharedWithYouObject.type = "facetValue"
            filterObjects?.add(sharedWithYouObject)
        }

        if (this.filters != null) {
            this.filterObjects = this.filters
        }

        // The prefill is written before setUpSearchField attaches the text watcher. It therefore
        // triggers no tracking or suggestions, and query is set directly instead.
        if (prefillSearchQuery != null) {
            this.query = prefillSearchQuery!!
            binding.search.searchText.setText(prefillSearchQuery)
        }

        // These defaults must be set before updateSortDescription and any loadResults, both of
        // which read these lateinit properties.
        this.sortBy = "relevance"
        this.sortOrder = "ASC"

        updateSortDescription()

        // loadResults does nothing until this controller is assigned, so the search field is wired
        // only after this point.
        val controller = SearchController()
        controller.listener = ResultRowAdapterSource(this)
        this.searchController = controller

        // Without a prefill or filter sheet, the keyboard appears and the field is wired after 200
        // ms, skipped if the activity is finishing or destroyed. Otherwise wiring happens at once.
        if (!openFilters && prefillSearchQuery == null) {
            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) {
                    KeyboardUtils.showSoftKeyboard(binding.search.searchText, this)
                    setUpSearchField()
                }
            }, 200L)
        } else {
            setUpSearchField()
        }

        if (!ConnectionUtils.isNetworkConnectionAvailable) {
            Toast.makeText(this, R.string.search_is_not_available_offline, Toast.LENGTH_SHORT).show()
        }
        // Each index must match its case in ButtonClickListener. filterToggle and quickFilterLink
        // share the filter-sheet action.
        binding.search.clearButton.onClick(ButtonClickListener(0, this))

        binding.filterToggle.onClick(ButtonClickListener(1, this))

        binding.quickFilterLink.onClick(ButtonClickListener(2, this))

        binding.sortDropdownArrow.onClick(ButtonClickListener(3, this))

        binding.clearFiltersShortcut.onClick(ButtonClickListener(4, this))
    }

    /**
     * One result-group header. View all narrows categories to this header's type, marks it
     * expanded and reloads with an overlay. type must be assigned before a click, because
     * Delegates.notNull throws on an unset read, and showResults sets it right after construction.
     */
    inner class SearchGroupHeaderViewHolder(val itemBinding: SearchGroupHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var type: String by Delegates.notNull()

        init {
            itemBinding.viewAll.onClick {
                val activity = this@GlobalSearch2Activity
                activity.categories.clear()
                activity.categories.add(type)
                activity.expandedType = type
                activity.loadingOverlay = LoadingOverlay(activity.binding.resultView)
                activity.loadResults()
                activity.updateFilterIndicator()
            }
        }
    }

    /**
     * The adapter for the expanded list. showResults swaps results in place and calls
     * notifyDataSetChanged. onBindViewHolder reads the search text at bind time.
     */
    inner class ResultRowAdapter(var results: Array<CombinedSearchResult.SearchResult>?) :
        RecyclerView.Adapter<SearchResultViewHolder>() {

        override fun getItemCount(): Int = results?.size ?: 0

        override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
            val searchText = binding.search.searchText.text.toString()
            // The !! relies on getItemCount returning 0 for a null array, so no bind happens in
            // that case.
            holder.bind(results!![position], searchText)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
            val rowBinding = SearchResultRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchResultViewHolder(rowBinding)
        }
    }
}
