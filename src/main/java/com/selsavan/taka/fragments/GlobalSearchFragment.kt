/*
 * Runs a search screen driven by a text field in the host's toolbar, switching between typeahead
 * suggestions and grouped results, with filter and sort choices made in bottom sheets. Text
 * changes, filter callbacks and sort callbacks all end in queueRequest, which sends the query, the
 * selected categories, filterObjects and the sort to a SearchTypeaheadRequester. Its responses
 * come back through handleSearchResult, which rebuilds the result area one group per type through
 * addCategory. A group shows either up to two summary rows or a full RecyclerView list. The
 * categories set, filterObjects, singleType and query are shared mutable state read by nearly
 * every step. onViewCreated must set sortBy and sortOrder and create the requester before the
 * search bar is wired, and the companion tracking fields written on creation are read again in
 * onDestroyView.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.icu.text.CompactDecimalFormat
import android.icu.text.MessageFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.model.SearchRequest.Filters
import com.selsavan.domoutils.model.SearchRequest.Sort
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.domoutils.views.EmptyView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.CardWidgetConfigureActivity
import com.selsavan.taka.activities.WelcomeActivity
import com.selsavan.taka.databinding.ActivityGlobalSearch2Binding
import com.selsavan.taka.databinding.SearchGroupHeaderBinding
import com.selsavan.taka.databinding.SearchResultRowBinding
import com.selsavan.taka.extensions.getNavController
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.CombinedSearchResult.ResultData
import com.selsavan.taka.model.CombinedSearchResult.SearchResult
import com.selsavan.taka.model.FetchResult
import com.selsavan.taka.model.SearchFilter
import com.selsavan.taka.services.FeedRequestCallback
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.services.SearchTypeaheadRequester
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ConnectionUtils
import com.selsavan.taka.util.InstancePhrasingUtil
import com.selsavan.taka.viewholders.SearchResultViewHolder
import com.selsavan.taka.views.DomoEditText
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import java.util.UUID

import kotlin.math.abs
import kotlin.properties.Delegates
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick

/**
 * Besides displaying results, the fragment receives filter results through
 * SearchFilter.applyFilters and sort choices through the SortBottomSheetListener callbacks below.
 */
open class GlobalSearchFragment : BaseFragment<ActivityGlobalSearch2Binding>(ActivityGlobalSearch2Binding::class.java), SearchFilter, SortBottomSheetFragment.SortBottomSheetListener {
    private var connectionSnackBar: Snackbar? = null
    /**
     * A new indicator is created on containerView each time a search is started with loading
     * feedback, and handleSearchResult stops the current one when a non-null result arrives.
     */
    private var loadingImageView: LoadingImageView? = null

    /**
     * Controls whether recent searches will be shown when opening the activity
     */
    private val showRecents: Boolean by lazy { arguments?.getBoolean(EXTRA_SHOW_RECENTS, true) ?: true }
    /**
     * Holds the text the next request will send. queueRequest rewrites an empty value to "*" and
     * stores it back here, so after a search with an empty field this holds "*" and onDestroyView
     * reports that as the keywords typed.
     */
    private var query = ""

    /**
     * Stays null until setupSearchRequester runs. Until then the text watcher skips queueing, and
     * queueRequest's safe call sends nothing.
     */
    private var searchRequester: SearchTypeaheadRequester? = null

    /**
     * Keeps track of the single result type currently shown in the results list.
     */
    private var singleType: String? = null

    /**
     * Determines if this fragment was opened in order to return a selection
     */
    private val returnSelection: Boolean by lazy { arguments?.getBoolean(EXTRA_RETURN_SELECTION, false) ?: false }
    /**
     * Filters sent with every request. The list is mutated in place by the has-access setup and by
     * clearFilters, and replaced outright by applyFilters and by the EXTRA_FILTERS argument. Row
     * binders get a lambda that reads this property, so they see whichever list is current when it
     * is called.
     */
    var filterObjects: ArrayList<Filters>? = ArrayList<Filters>()
        private set
    /**
     * Must be assigned before anything calls getSort, filter or openSortBottomSheet, or Kotlin
     * throws UninitializedPropertyAccessException. onViewCreated sets it to "relevance" before the
     * requester and search bar exist.
     */
    private lateinit var sortBy: String

    /**
     * Set together with sortBy. It defaults to "ASC" both in onViewCreated and when the sort sheet
     * reports a null order.
     */
    private lateinit var sortOrder: String

    /**
     * This boolean determines if we should open the filters directly when activity gets opened
     */
    private val openFilters: Boolean by lazy { arguments?.getBoolean(EXTRA_OPEN_FILTERS, false) ?: false }

    /**
     * This boolean determines if we should limit search to items the current user has access to
     */
    private val hasAccessOnly: Boolean by lazy { arguments?.getBoolean(EXTRA_HAS_ACCESS_ONLY, false) ?: false }

    /**
     * This boolean determines if we should allow user to narrow searches categories, based on type of object
     * being searched
     */
    private val canChangeCategory: Boolean by lazy { arguments?.getBoolean(EXTRA_CAN_CHANGE_CATEGORY, true) ?: true }

    /**
     * If this is non-null, the search will have the given text preloaded, and execute the search
     * immediately with it.
     */
    private val prefillSearchQuery: String? by lazy { arguments?.getString(EXTRA_PREFILL_SEARCH_QUERY) }

    /**
     * This is a custom query profile for the search API. If null, it will use the default query
     * profile.
     */
    private val queryProfile: String by lazy { arguments?.getString(EXTRA_QUERY_PROFILE) ?: "GLOBAL" }

    /**
     * When present, it replaces filterObjects wholesale in onViewCreated.
     */
    private val filters: ArrayList<Filters>? by lazy {
        arguments?.getParcelableArrayList<Filters>(EXTRA_FILTERS)
    }

    /**
     * Types added to categories in onViewCreated, so the first request is limited to them.
     */
    private val filterToTypes: ArrayList<String>? by lazy {
        arguments?.getStringArrayList(EXTRA_FILTER_TO_TYPES)
    }

    /**
     * When given, it overrides the facet choice made in searchFacets.
     */
    private val facetsToInclude: Array<String>? by lazy { arguments?.getStringArray(EXTRA_FACETS_TO_INCLUDE) }
    /**
     * The selected result types. An empty set or one containing "TYPE_ALL" means summary mode,
     * with two results per type. One specific type means a full list, and several specific types
     * mean one combined group. applyFilters replaces it, expand narrows it to one entry, and
     * clearFilters empties it only when categories may change.
     */
    private val categories = HashSet<String>()

    /*
    Callback from the SortBottomSheetFragment
     */
    final override fun onSortSelected(sortBy: String?, sortOrder: String?) {
        // A null selection falls back to the same defaults onViewCreated uses. The request is
        // re-sent so the visible results follow the new order, and the label is refreshed first so
        // it matches.
        this.sortBy = sortBy ?: "relevance"
        this.sortOrder = sortOrder ?: "ASC"
        bottomsheet?.hideBottomSheet(null)
        setSortLabel()
        queueRequest()
    }

    /* Callback from SortBottomSheetFragment*/
    final override fun onSortSheetClosed() {
        // Only closes the sheet; sortBy, sortOrder and the results stay as they were.
        bottomsheet?.hideBottomSheet(null)
    }

    /**
     * Looked up in the host activity's views on every access, so it is null when the fragment is
     * detached or the activity has no view with this id. filter and openSortBottomSheet host their
     * fragments inside it.
     */
    val bottomsheet: BottomSheetParentLayout?
        get() = activity?.findViewById<BottomSheetParentLayout>(R.id.bottom_sheet_layout)

    companion object {
        // Argument keys written by getBundle and read by the lazy properties above. The defaults
        // in getBundle match the fallbacks used when a key is absent: showRecents and
        // canChangeCategory are true, the other flags false, and a null query profile becomes
        // "GLOBAL".
        const val EXTRA_SHOW_RECENTS: String = "showRecents"
        const val EXTRA_RETURN_SELECTION: String = "returnSelection"
        const val EXTRA_FILTERS: String = "filters"
        const val EXTRA_HAS_ACCESS_ONLY: String = "hasAccessOnly"
        const val EXTRA_PREFILL_SEARCH_QUERY: String = "prefillSearchQuery"
        const val EXTRA_OPEN_FILTERS: String = "openFilters"
        const val EXTRA_CAN_CHANGE_CATEGORY: String = "canChangeCategory"
        const val EXTRA_FILTER_TO_TYPES: String = "filterToTypes"
        const val EXTRA_FACETS_TO_INCLUDE: String = "facetsToInclude"
        const val EXTRA_QUERY_PROFILE: String = "queryProfile"

        // Result size requested when the categories name specific types, giving a full list for
        // one type or a combined group for several.
        private const val MAX_SIZE = 100
        // Used in four places: the request size in summary mode, the number of rows shown per type
        // in a summary, the threshold in isSingleCategory (at most 2 - 1 = 1 non-empty type), and
        // the count at or below which a header hides its view-all control.
        private const val SUMMARY_COUNT = 2

        // Companion fields are shared by every instance. setUpTracking writes all three when a
        // view is created, and onDestroyView reads them to report how long the search lasted.
        @JvmField
        var sessionToe: String? = null
        @JvmField
        var searchStart: Long = 0
        // Within this class it is written only in setUpTracking, at the same moment as
        // searchStart.
        @JvmField
        var searchEventTime: Long = 0

        // @JvmOverloads lets Java callers pass only leading arguments. Null lists, arrays and
        // strings are stored as null and read back as null, so the lazy readers fall back to their
        // defaults.
        @JvmStatic
        @JvmOverloads
        fun getBundle(
            prefillSearchQuery: String? = null,
            showRecents: Boolean = true,
            filters: ArrayList<Filters>? = null,
            returnSelection: Boolean = false,
            hasAccessOnly: Boolean = false,
            openFilters: Boolean = false,
            canChangeCategory: Boolean = true,
            filterToTypes: ArrayList<String>? = null,
            facetsToInclude: Array<String>? = null,
            queryProfile: String? = null,
        ): Bundle {
            val bundle: Bundle = Bundle()
            bundle.putString(EXTRA_PREFILL_SEARCH_QUERY, prefillSearchQuery)
            bundle.putBoolean(EXTRA_SHOW_RECENTS, showRecents)
            bundle.putParcelableArrayList(EXTRA_FILTERS, filters)
            bundle.putBoolean(EXTRA_RETURN_SELECTION, returnSelection)
            bundle.putBoolean(EXTRA_HAS_ACCESS_ONLY, hasAccessOnly)
            bundle.putBoolean(EXTRA_OPEN_FILTERS, openFilters)
            bundle.putBoolean(EXTRA_CAN_CHANGE_CATEGORY, canChangeCategory)
            bundle.putStringArrayList(EXTRA_FILTER_TO_TYPES, filterToTypes)
            bundle.putStringArray(EXTRA_FACETS_TO_INCLUDE, facetsToInclude)
            bundle.putString(EXTRA_QUERY_PROFILE, queryProfile)
            return bundle
        }


        /**
         * Builds and adds a new row to the given suggestions container, allowing the user to
         * "Search for <query>". No row is added for the wildcard query.
         *
         * @param query                text to use when building the row
         * @param suggestionsContainer container to add the row to
         * @param showSearchListener   invoked when the row is clicked
         */
        fun addSearchRow(
            query: String?,
            suggestionsContainer: LinearLayout,
            showSearchListener: () -> Unit
        ) {
            // Empty text is searched as "*" (see showSuggestions), so this check keeps a "Search
            // for *" row out of the list.
            if ("*" != query) {

                // The container must belong to an activity context; the non-null assertion throws
                // otherwise.
                val activity = suggestionsContainer.activityOrNull()!!
                val searchRow =
                    activity.layoutInflater.inflate(R.layout.search_for_row, suggestionsContainer, false)
                val searchForText =
                    searchRow.findViewById<View>(R.id.searchForText) as TextView
                val searchTextPhrase: String =
                    DomoApplication.get().getString(R.string.search_for_text)
                // Phrase fills the text placeholder of the resource string with the query, so that
                // string must declare the placeholder.
                searchForText.text = Phrase.from(searchTextPhrase).put("text", query).format()
                searchRow.setOnClickListener { showSearchListener() }
                suggestionsContainer.addView(searchRow)
            }
        }

        // A null or empty set becomes the single entry "TYPE_ALL". For example, {"card"} becomes
        // ["card"], while an empty set becomes ["TYPE_ALL"]. A non-empty set keeps its iteration
        // order.
        @JvmStatic
        fun getSearchTypesArray(types: Set<String>?): Array<String> {
            if (types != null && types.isNotEmpty()) {
                return types.toTypedArray()
            }
            return arrayOf("TYPE_ALL")
        }


        /**
         * Loads search suggestions for the given query and shows them in the suggestions container.
         *
         * @param query                search terms entered by user
         * @param suggestionsContainer container the suggestions are shown in
         * @param showSearchListener   invoked when a suggestion is clicked
         * @param categories           categories that were selected
         * @param termListener         if given, invoked with a tapped suggestion's term instead
         */
        fun showSuggestions(
            query: String?,
            suggestionsContainer: LinearLayout,
            showSearchListener: () -> Unit,
            categories: ArrayList<String>,
            termListener: ((String) -> Unit)? = null
        ) {
            // The container is shown before the fetch returns and is hidden again only if the
            // fetch fails.
            suggestionsContainer.show()
            // Empty or null text is sent as the wildcard "*". Because a null query maps to "*",
            // textToUse is never null where it is asserted below.
            val textToUse = if (TextUtils.isEmpty(query)) "*" else query

            DomoApplication.getApplicationComponent()
                .searchService
                .loadSuggestions(categories, textToUse!!, object : FeedRequestCallback<ArrayList<String>> {
                    override fun onFeedResult(feedResult: FetchResult<out ArrayList<String>>?) {
                        // The response can arrive after the screen has closed, so a destroyed
                        // activity's views are left alone.
                        if (suggestionsContainer.activityOrNull()?.isDestroyed == true) {
                            return
                        }

                        if (feedResult?.success() == true) {
                            val resultingTerms: List<String>? = feedResult.getFetchedData()
                            // Each successful response rebuilds the list: earlier rows are
                            // removed, the "Search for" row goes first, then one row per returned
                            // term in the order received.
                            suggestionsContainer.removeAllViews()
                            addSearchRow(textToUse, suggestionsContainer, showSearchListener)
                            for (term in resultingTerms.orEmpty()) {
                                // The row is inflated without a parent, then added to the
                                // container below.
                                val termRow =
                                    suggestionsContainer.activityOrNull()?.layoutInflater?.inflate(
                                        R.layout.default_activity_item, null
                                    )
                                val termText =
                                    termRow?.findViewById<TextView>(R.id.activity_item_title)
                                termText?.setText(term)
                                termText?.setTextColor(suggestionsContainer.getResources().getColor(R.color.text))
                                // A term row puts its term in the search field, then runs the
                                // same listener as the search row; a termListener gets the term
                                // instead.
                                termRow?.setOnClickListener {
                                    if (termListener != null) {
                                        termListener(term)
                                        return@setOnClickListener
                                    }
                                    // The term is written into the activity's search_text field
                                    // before the listener runs. If that is the field watched by
                                    // setupSearchBar, the change also updates query and queues a
                                    // request.
                                    suggestionsContainer.activityOrNull()
                                        ?.findViewById<TextView>(R.id.search_text)?.setText(term)
                                    showSearchListener()
                                }

                                suggestionsContainer.addView(termRow)
                            }
                        } else {
                            // A failed or null fetch hides the whole suggestions area rather than
                            // leaving stale rows.
                            suggestionsContainer.hide()
                        }
                    }
                })
        }
    }

    /**
     * Each of these toolbar lookups runs on every access and yields null when there is no toolbar
     * or no view with that id.
     */
    private val searchLayout: View?
        get() = getToolbar()?.findViewById<View>(R.id.searchLayout)

    private val searchText: DomoEditText?
        get() = getToolbar()?.findViewById<DomoEditText>(R.id.search_text)

    private val searchClear: ImageView?
        get() = getToolbar()?.findViewById<ImageView>(R.id.search_clear)

    /**
     * Counts the type arrays that have at least one result and returns true when that count is at
     * most SUMMARY_COUNT - 1, which is 1. For example, cards with 3 entries and every other array
     * null or empty gives 1, so true. Cards and pages both non-empty gives 2, so false. Only the
     * arrays passed in take part.
     */
    private fun isSingleCategory(results: Array<Array<SearchResult>?>): Boolean {
        var size = 0
        var i = 0
        while (i < results.size) {
            val currResult = results[i]
            if (currResult != null && currResult.size > 0) {
                size++
            }
            i++
        }

        return size <= SUMMARY_COUNT - 1
    }

    private fun setupSearchBar() {
        // Gaining focus shows recent suggestions when showRecents allows it. Losing focus, or
        // gaining it with showRecents off, switches to results, and showSearch queues a request.
        searchText?.setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus && showRecents) {
                showSuggestions()
            } else {
                showSearch()
            }
        })

        searchText?.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        // Any editor action, not only the search key, runs the search and closes the keyboard.
        // Returning true consumes the event.
        searchText?.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            showSearch()
            KeyboardUtils.hideSoftKeyboard(this.getActivity())
            true
        })
        searchText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each keystroke stores the text and queues a request. singleType is cleared so that,
            // if the new response again holds only one type, addCategory fetches the full list for
            // it instead of treating it as already fetched.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                query = s.toString()

                if (searchRequester != null) {
                    queueRequest()
                    singleType = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // With openFilters the results are shown at once and the filter sheet opens 200 ms later,
        // but only if the fragment is still present and not destroyed by then.
        if (this.openFilters) {
            showSearch()
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (!isFragmentGone() && !isDestroyed) {
                    this.filter()
                }
            }, 200)
        } else if (!this.prefillSearchQuery.isNullOrEmpty() || !showRecents || query.isNotEmpty()) {
            showSearch()
        } else {
            showSuggestions()
        }
    }

    /**
     * Builds one request from the fragment state. An empty query becomes "*" and is stored back
     * into query. singleCategoryType narrows this one request without changing this.categories.
     * The offset is always 0. For example, categories {} sends ["TYPE_ALL"] with size 2, while
     * singleCategoryType "page" sends ["page"] with size 100.
     */
    private fun queueRequest(singleCategoryType: String? = null) {
        var maxReturnSize = MAX_SIZE
        if (query.isEmpty()) {
            query = "*"
        }

        val categories: Set<String> = if (singleCategoryType != null) {
            setOf(singleCategoryType)
        } else {
            this.categories
        }
        if (categories.contains("TYPE_ALL") || categories.isEmpty()) {
            maxReturnSize = SUMMARY_COUNT
        }
        searchRequester?.queueRequest(
            getSearchTypesArray(categories),
            query,
            maxReturnSize,
            filterObjects,
            searchFacets,
            0,
            getSort(),
            queryProfile
        )
    }

    /**
     * Explicit facetsToInclude win. Otherwise, specific categories request no facets (null), and
     * summary mode requests SearchService.DEFAULT_FACETS. This reads this.categories, so a
     * single-type re-request made from summary mode still asks for the default facets.
     */
    private val searchFacets: Array<String>?
        get() = if (facetsToInclude != null)
            this.facetsToInclude
        else
            if (this.categories.isNotEmpty() && !this.categories.contains("TYPE_ALL"))
                null
            else
                SearchService.DEFAULT_FACETS

    /**
     * The requester gets this fragment as its SearchFilter and sends every response to
     * handleSearchResult. onViewCreated calls this before setupSearchBar, so the first queued
     * request has somewhere to go.
     */
    private fun setupSearchRequester() {
        val requester = SearchTypeaheadRequester(this)
        requester.onResponse = Action1 { result -> handleSearchResult(result) }
        searchRequester = requester
    }

    /**
     * Ignores responses once the fragment is gone. A null result changes nothing on screen.
     * Otherwise, the result area is cleared, the list is hidden and the loading indicator is
     * stopped before new groups are added.
     */
    fun handleSearchResult(result: CombinedSearchResult?) {
        if (isFragmentGone()) return

        if (result != null) {
            binding?.resultList?.removeAllViews()
            binding?.recyclerResults.hide()
            loadingImageView?.stop()
            // A positive total with no per-type map shows a failure snackbar on the activity's
            // content view. A zero total shows the no-results message instead.
            if (result.getTotalResultCount() > 0) {
                binding?.noResultsFoundMessage.hide()
                val resultsByType = result.getSearchResultMap()
                if (resultsByType != null) {
                    // grab the results of each type
                    val cards: Array<SearchResult>? = resultsByType.getCards()
                    val appCards: Array<SearchResult>? = resultsByType.getAppCards()
                    val pages: Array<SearchResult>? = resultsByType.getPages()
                    val users: Array<SearchResult>? = resultsByType.getUsers()
                    val groups: Array<SearchResult>? = resultsByType.getGroups()
                    val buzz: Array<SearchResult>? = resultsByType.getBuzz()
                    val helpCenter: Array<SearchResult>? = resultsByType.getHelpCenter()
                    val dojo: Array<SearchResult>? = resultsByType.getDojo()
                    val projectsAndTasks: Array<SearchResult>? =
                        resultsByType.getProjectsTasks()
                    val dataSets: Array<SearchResult>? = resultsByType.getDataset()
                    val alerts: Array<SearchResult>? = resultsByType.getAlert()
                    val objectives: Array<SearchResult>? = resultsByType.getObjectives()
                    val keyResults: Array<SearchResult>? = resultsByType.getKeyResults()
                    val connectors: Array<SearchResult>? = resultsByType.getConnectors()
                    val appStoreApps: Array<SearchResult>? = resultsByType.getAppStoreApps()

                    val searchResults: Array<SearchResult>? =
                        result.getSearchResults()
                    // Several specific types, such as {"card","page"}, produce one combined group
                    // from the flat result list. The group is built in single mode, so every
                    // result goes into the RecyclerView under a header such as "Cards, Pages" with
                    // the summed facet counts.
                    if (!categories.contains("TYPE_ALL") && categories.size > 1) {
                        val facets: ResultData = result.getFacetMap()
                        this.addCategory(searchResults, "TYPE_ALL", true, facets)
                    } else {
                        // No types, "TYPE_ALL", or exactly one type: one group per result type.
                        // Single mode is decided from these twelve arrays only.
                        val results = arrayOf<Array<SearchResult>?>(
                            cards, appCards, pages, users, groups, buzz,
                            dataSets, alerts, objectives, keyResults, connectors, appStoreApps
                        )
                        val singleCategoryType =
                            isSingleCategory(results)

                        // These calls fix the top-to-bottom order of the groups in resultList;
                        // each one adds nothing for a null or empty array.
                        addCategory(cards, "card", singleCategoryType, result.getFacetMap())
                        addCategory(appCards, "app_card,data_app", singleCategoryType, result.getFacetMap())

                        addCategory(pages, "page", singleCategoryType, result.getFacetMap())
                        addCategory(buzz, "buzz_combined", singleCategoryType, result.getFacetMap())
                        addCategory(dataSets, "dataset", singleCategoryType, result.getFacetMap())
                        addCategory(alerts, "alert", singleCategoryType, result.getFacetMap())
                        addCategory(users, "user", singleCategoryType, result.getFacetMap())
                        addCategory(groups, "group", singleCategoryType, result.getFacetMap())
                        addCategory(projectsAndTasks, "projects_and_tasks", singleCategoryType, result.getFacetMap())
                        addCategory(helpCenter, "knowledge_base", singleCategoryType, result.getFacetMap())
                        addCategory(dojo, "dojo_message", singleCategoryType, result.getFacetMap())
                        addCategory(objectives, "objective", singleCategoryType, result.getFacetMap())
                        addCategory(keyResults, "key_result", singleCategoryType, result.getFacetMap())
                        addCategory(connectors, "connector", singleCategoryType, result.getFacetMap())
                        addCategory(appStoreApps, "app", singleCategoryType, result.getFacetMap())
                    }
                } else {
                    val view = getActivity()
                    if (view != null) {
                        Snackbar.make(
                            view.findViewById<View>(android.R.id.content),
                            R.string.search_fail,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                //Display view indicating no items found
                binding?.noResultsFoundMessage.show()
            }
        }
    }

    /**
     * Adds nothing for a null or empty array. Otherwise a header is always added, followed either
     * by the full list in the RecyclerView (single mode) or by up to SUMMARY_COUNT rows inflated
     * straight into resultList.
     */
    private fun addCategory(
        resultArray: Array<SearchResult>?,
        type: String,
        isSingleCategory: Boolean,
        resultData: ResultData
    ) {
        if (resultArray != null && resultArray.isNotEmpty()) {
            val header =
                SearchGroupHeaderBinding.inflate(getLayoutInflater(), binding?.resultList, false)
            val headerHolder = HeaderViewHolder(header)
            headerHolder.bind(type, isSingleCategory, resultData)
            binding?.resultList?.addView(header.getRoot())
            if (isSingleCategory) {
                if (type == "TYPE_ALL") {
                    // Don't re-request for "All" type. Otherwise should be safe to re-request.
                    singleType = null
                } else if (singleType != type) {
                    // The type is recorded before requesting. When the larger response again
                    // arrives as a single category, singleType already equals the type and no
                    // further request is made. For example, typing gives a size-2 response with
                    // only cards, this requests "card" at size 100, and that response is then
                    // shown without requesting again.
                    singleType = type
                    queueRequest(type)
                }

                binding?.recyclerResults.show()

                // An existing HeaderRecyclerViewAdapter is reused by swapping its wrapped
                // adapter's results, whose setter refreshes the list. The first single-mode group
                // creates the adapter instead.
                val adapter = binding?.recyclerResults?.adapter
                val headerAdapter = adapter as? HeaderRecyclerViewAdapter

                if (headerAdapter != null) {
                    (headerAdapter.wrappedAdapter as ResultRowAdapter).results = resultArray
                } else {
                    val newAdapter = HeaderRecyclerViewAdapter(ResultRowAdapter(resultArray))
                    binding?.recyclerResults?.adapter = newAdapter
                }
            } else {
                // Summary mode clears singleType, so a later single-category response triggers a
                // full-size request again.
                singleType = null

                binding?.recyclerResults.hide()

                // Only the first results of each type are shown in the summary
                for (result in resultArray.take(SUMMARY_COUNT)) {
                    val row =
                        SearchResultRowBinding.inflate(getLayoutInflater(), binding?.resultList, false)
                    val holder = SearchResultViewHolder(row)
                    // Each summary row gets the field's current text, or an empty string when the
                    // field is missing, plus a lambda that reads filterObjects when called.
                    val searchTerms = searchText?.getText()?.toString() ?: ""

                    holder.bind(result, searchTerms) { filterObjects }
                    binding?.resultList?.addView(row.getRoot())
                }
            }
        }
    }

    /**
     * Shows a loading indicator, queues a request, refreshes the filter bar and hides suggestions.
     * Every path that switches to results goes through here.
     */
    private fun showSearch() {
        binding?.containerView?.let { loadingImageView = LoadingImageView(it) }
        queueRequest()
        toggleFilter()
        binding?.suggestionsContainer.hide()
    }

    /**
     * The categories are copied into a new list for the suggestion fetch. showSearch is passed as
     * the listener, so tapping any suggestion row switches to results.
     */
    private fun showSuggestions() {
        binding?.suggestionsContainer?.let {
            GlobalSearchFragment.showSuggestions(
                query, it,
                this::showSearch, ArrayList<String>(categories)
            )
        }
    }

    /**
     * Setting empty text fires the text watcher, which stores "" and queues a request;
     * queueRequest then turns the query into "*".
     */
    private fun clearSearch() {
        searchText?.setText("")
    }

    /**
     * Counts as set only with more than one filter. A list holding just the has_access_facet
     * filter added for hasAccessOnly therefore counts as not set.
     */
    private val isFilterSet: Boolean
        get() {
            val filters: MutableList<Filters>? = this.filterObjects
            if (filters != null) {
                val size = filters.size
                if (size > 1) {
                    return true
                }
            }
            return false
        }


    /**
     * The filled funnel, count badge and clear shortcut show when filters are set or when
     * specific, changeable categories are selected. Otherwise the outline funnel and the
     * quick-filter link show. The badge counts filters plus categories: for example, 2 filters and
     * {"card","page"} with canChangeCategory give 4, and the single has-access filter with
     * {"card"} gives 2.
     */
    private fun toggleFilter() {
        val setFilter = isFilterSet
        var count = 0
        val quickFilter: Boolean
        if (setFilter || (categories.size > 0 && !categories.contains("TYPE_ALL") && canChangeCategory)) {
            context?.let {
                binding?.filterIcon?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_phosphor_funnel_fill))
            }
            binding?.filterCount.show()
            binding?.clearFiltersShortcut.show()
            quickFilter = false
        } else {
            quickFilter = true
            context?.let {
                binding?.filterIcon?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_phosphor_funnel))
            }
            binding?.filterCount.hide()
            binding?.clearFiltersShortcut.hide()
        }
        var size = 0
        if (!quickFilter) {
            val filter = this.filterObjects
            if (filter != null) {
                size = filter.size
            }

            if (categories.size > 0 && !categories.contains("TYPE_ALL") && canChangeCategory) {
                size += categories.size
            }
            count = size
            binding?.filterCount?.setText(count.toString())
            binding?.quickFilterLink.hide()
        } else {
            binding?.quickFilterLink.show()
        }

        // The tint is applied after the drawable is swapped above, so whichever icon was just set
        // is tinted.
        context?.let {
            binding?.filterIcon.tintDrawable(it.getColor(R.color.icon))
        }

    }

    /**
     * Called by the filter sheet. The filter list is taken as given, which may be null, and the
     * categories are replaced by the chosen types. For example, ["TYPE_ALL"] returns to summary
     * mode. The request and filter bar update always run; the loading indicator appears only when
     * asked for.
     */
    final override fun applyFilters(
        types: Array<String>,
        filterObjects: ArrayList<Filters>?,
        showLoadingIndicator: Boolean
    ) {
        this.filterObjects = filterObjects
        if (showLoadingIndicator) {
            binding?.containerView?.let { loadingImageView = LoadingImageView(it) }
        }
        categories.clear()
        for (s in types) {
            categories.add(s)
        }

        queueRequest()
        toggleFilter()
    }

    /**
     * Narrows the search down to the given result type.
     *
     * @param type type of object search was made for
     */
    fun expand(type: String) {
        // Called from a header's view-all control. Narrowing to one type makes queueRequest ask
        // for MAX_SIZE at once, and presetting singleType stops addCategory from requesting that
        // type a second time when the response arrives.
        categories.clear()
        categories.add(type)
        singleType = type
        binding?.containerView?.let { loadingImageView = LoadingImageView(it) }
        queueRequest()
        toggleFilter()
    }

    /**
     * The filter sheet gets the current types, query, filters, sort and query profile, and reports
     * back through applyFilters. The sheet's content container is given a random id derived from a
     * UUID hash so that replace has a container id to target. commitNow attaches the fragment
     * synchronously, before the sheet is shown.
     */
    fun filter() {
        KeyboardUtils.hideSoftKeyboard(getActivity())
        val fragment: SearchFilterFragment = SearchFilterFragment.newInstance(getSearchTypesArray(categories), query,
            canChangeCategory, filterObjects, sortBy, sortOrder, queryProfile)
        fragment.setListener(this)
        val manager = getActivity()?.supportFragmentManager

        val transaction = manager?.beginTransaction()
        val bottomSheetLayout = bottomsheet

        val id = abs(UUID.randomUUID().hashCode())

        bottomSheetLayout?.bottomSheetContentContainer?.setId(id)

        transaction?.replace(id, fragment, "search_filter_fragment")
        transaction?.commitNow()

        bottomSheetLayout?.showBottomSheet(1, null)
    }

    /**
     * With hasAccessOnly, every filter except has_access_facet is removed, so the access
     * restriction survives. Categories are kept when they may not change, leaving fixed types in
     * force.
     */
    private fun clearFilters() {
        if (hasAccessOnly) {
            filterObjects?.removeAll { it.field != "has_access_facet" }
        } else {
            filterObjects?.clear()
        }
        if (canChangeCategory) {
            categories.clear()
        }
        binding?.containerView?.let { loadingImageView = LoadingImageView(it) }
        queueRequest()
        toggleFilter()
    }

    /**
     * Uses the same container-id and synchronous-commit steps as filter. The sort sheet reports
     * back through onSortSelected or onSortSheetClosed.
     */
    private fun openSortBottomSheet() {
        val fragment = SortBottomSheetFragment.newInstance(sortBy, sortOrder)
        fragment.listener = this

        val manager = getActivity()?.supportFragmentManager
        val transaction = manager?.beginTransaction()
        val bottomSheetLayout = bottomsheet

        val id = abs(UUID.randomUUID().hashCode())

        bottomSheetLayout?.bottomSheetContentContainer?.setId(id)

        transaction?.replace(id, fragment, "search_sort_fragment")
        transaction?.commitNow()

        bottomSheetLayout?.showBottomSheet(1, null)

        KeyboardUtils.hideSoftKeyboard(getActivity())
    }

    /**
     * The label text comes from SortBottomSheetFragment for the current sortBy and sortOrder.
     */
    private fun setSortLabel() {
        binding?.sortDescriptionText?.setText(
            SortBottomSheetFragment.getSortLabel(sortBy, sortOrder, getResources())
        )
    }

    /**
     * Reads counts from the result-type facet, returning 0 when there are no facet values.
     * Composite types sum several facet names; for example, buzz=3 and buzz_channel=2 give 5 for
     * "buzz_combined". Only the first facet with each name is counted. The local categories
     * shadows the field, so the field is reached as this.categories.
     */
    private fun getResultsCount(type: String, resultData: ResultData?): Int {
        if (resultData?.resultType?.facetValues == null) {
            return 0
        }

        var categories: Array<String> = arrayOf(type)
        if (type == "buzz_combined") {
            categories = arrayOf("buzz", "buzz_channel")
        } else if (type == "app_card,data_app") {
            categories = arrayOf("app_card", "data_app")
        } else if (type == "projects_and_tasks") {
            categories = arrayOf("project", "task")
        }

        // "TYPE_ALL" sums the counts of every selected category except itself by calling this
        // method again. For example, {"card","page"} with card=4 and page=1 gives 5.
        if (type == "TYPE_ALL") {
            var count = 0
            for (category in this.categories) {
                if (!TextUtils.equals(category, "TYPE_ALL")) {
                    count += getResultsCount(category, resultData)
                }
            }
            return count
        }

        var resultCount = 0
        for (category in categories) {
            val facetValues = resultData?.resultType?.facetValues ?: continue
            for (facetValue in facetValues) {
                if (facetValue?.name == category) {
                    resultCount += facetValue.count.toInt()
                    break
                }
            }
        }

        return resultCount
    }

    /**
     * Maps a result type to its display label and returns an empty string for unknown types.
     */
    private fun getResultLabel(type: String): String {
        return when (type) {
            "card" -> {
                getString(R.string.search_cards)
            }

            "app_card" -> getString(R.string.apps)
            "page" -> {
                getString(R.string.search_pages)
            }

            "user" -> {
                getString(R.string.search_people)
            }

            "group" -> {
                getString(R.string.search_groups)
            }

            "knowledge_base" -> {
                getString(R.string.search_knowledge_base)
            }

            "dojo_message" -> {
                getString(R.string.search_dojo)
            }

            "dataset" -> {
                getString(R.string.search_datasets)
            }

            "alert" -> {
                getString(R.string.nav_alerts)
            }

            "objective" -> {
                InstancePhrasingUtil.formatPhrase(R.string.objectives)
            }

            "key_result" -> {
                InstancePhrasingUtil.formatPhrase(R.string.key_results)
            }

            "TYPE_ALL" -> {
                // The labels of the selected categories are joined with ", ". The LinkedHashSet
                // drops duplicates while keeping order, so {"app_card","data_app"} gives a single
                // apps label. The order follows the categories HashSet iteration.
                val labelSet: MutableSet<String> = LinkedHashSet<String>()

                for (category in this.categories) {
                    if (!TextUtils.equals(category, "TYPE_ALL")) {
                        labelSet.add(getResultLabel(category))
                    }
                }

                labelSet.joinToString(", ")
            }

            "connector" -> {
                getString(R.string.connectors)
            }

            "app" -> {
                getString(R.string.app_store)
            }

            "buzz_combined" -> {
                getString(R.string.search_buzz)
            }

            "data_app" -> getString(R.string.apps)
            "app_card,data_app" -> getString(R.string.apps)
            "projects_and_tasks" -> {
                getString(R.string.search_projects_tasks)
            }

            else -> ""
        }
    }

    /**
     * Returns null without a context or for an unmatched type, such as "app_card" or "data_app" on
     * their own. The header hides its icon in that case.
     */
    private fun getResultDrawable(type: String): Drawable? {
        val ctx = context ?: return null
        return when (type) {
            "card" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_chartbar)
            }

            "page" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_pagesbar)
            }

            "user" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_user)
            }

            "group" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_users)
            }

            "buzz_combined" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_buzz)
            }

            "knowledge_base" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_question)
            }

            "dojo_message" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_chatquestion)
            }

            "dataset" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_database)
            }

            "alert" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_bellsimple)
            }

            "TYPE_ALL" -> {
                // A combined group borrows the icon of the category only when exactly one is
                // selected; with several it gets no icon.
                if (categories.size == 1) {
                    for (category in this.categories) {
                        return getResultDrawable(category)
                    }
                }
                null
            }

            "objective" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_goals)
            }

            "key_result" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_analytics)
            }

            "connector" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_plug)
            }

            "app" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_marketplace)
            }

            "app_card,data_app" -> AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_bubbles)
            "projects_and_tasks" -> {
                AppCompatResources.getDrawable(ctx, R.drawable.ic_phosphor_checksquare)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Reports "search_abandoned" with the time since setUpTracking, the last query (possibly "*")
     * and the fields of the first four filters, with a missing field written as empty. sessionToe
     * is asserted non-null, so setUpTracking must have stored a value.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        val trackingProperties: MutableMap<String, Any> = HashMap<String, Any>()
        val timeStamp = System.currentTimeMillis()
        trackingProperties["session_toe"] = sessionToe!!
        trackingProperties["time_since_search_begun"] = timeStamp - searchStart
        trackingProperties["time_since_search_event"] = timeStamp - searchEventTime
        trackingProperties["keywords_typed"] = query
        val facetUsed = filterObjects
            ?.take(4)?.joinToString(",") { it.field.orEmpty() } ?: ""
        trackingProperties["search_facet"] = facetUsed
        TrackingService.trackAction("search_abandoned", trackingProperties)
    }

    final override fun onPause() {
        super.onPause()
        // The search layout belongs to the toolbar; it is hidden while paused and shown again on
        // resume.
        searchLayout.hide()
    }

    final override fun onResume() {
        super.onResume()
        searchLayout.show()
        // Without a prefill, non-empty field text is copied back into query. With a prefill, query
        // keeps the value it already holds.
        if (prefillSearchQuery == null) {
            if (searchText?.getText() != null && searchText?.getText()?.length != 0) {
                query = searchText?.getText().toString()
            }
        }
    }

    /**
     * Setup order matters here. Arguments are adjusted before hasAccessOnly is first read, the
     * sort defaults are set before any request, and the requester exists before the search bar can
     * queue requests.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        setUpTracking()


        // The host activity reports a cancelled result unless something later sets another one.
        activity?.setResult(Activity.RESULT_CANCELED)
        // When hosted by the widget configuration activity, a logged-in user whose account or
        // company requires a secured phone sees a dialog that finishes the activity on dismissal.
        // A logged-out user is sent to the welcome screen in a fresh task with no transition
        // animation.
        if (activity is CardWidgetConfigureActivity) {
            // Finish widget configure activity when app requires secured phone
            if (DomoApplication.isLoggedIn()) {
                if (Prefs.userRequireSecuredPhone || Prefs.companyRequireSecuredPhone) {
                    context?.let {
                        val dialog = MaterialDialog(it)
                        dialog.show {
                            message(R.string.widgets_app_security_warning)
                            positiveButton(android.R.string.ok)
                            onDismiss { activity?.finish() }
                        }
                    }
                }
            } else {
                activity?.let { currentActivity ->
                    val intent = WelcomeActivity.newIntent(currentActivity)
                    intent.flags =
                        (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    currentActivity.overridePendingTransition(0, 0)
                    currentActivity.finish()
                }
            }

            activity?.intent?.putExtra(EXTRA_HAS_ACCESS_ONLY, true)
            // hasAccessOnly is lazy and cached on first read, so the argument is written before it
            // is read a few lines below. Card-only results are also forced for the widget flow.
            arguments = (arguments ?: Bundle()).apply { putBoolean(EXTRA_HAS_ACCESS_ONLY, true) }
            categories.add("card")
        }

        if (filterToTypes != null) {
            categories.addAll(filterToTypes!!)
        }
        context?.let {
            // The EmptyView is added to resultsLinear, and the RecyclerView gets a vertical list
            // layout and the default item animations.
            binding?.resultsLinear?.addView(EmptyView(it))
            binding?.recyclerResults?.layoutManager = LinearLayoutManager(it)
            binding?.recyclerResults?.itemAnimator = DefaultItemAnimator()
        }
        if (hasAccessOnly) {
            // Only present items the current user has access to.
            val coAuthorHasAccessFilter = Filters()
            coAuthorHasAccessFilter.setField("has_access_facet")
            coAuthorHasAccessFilter.setValue("true")
            coAuthorHasAccessFilter.setFilterType("facetValue")
            filterObjects?.add(coAuthorHasAccessFilter)
        }

        // This replaces the whole list, including any has-access filter added just above.
        if (filters != null) {
            this.filterObjects = filters
        }
        // The text watcher is not yet installed and the requester does not yet exist, so setting
        // this text queues nothing; query is assigned directly instead.
        if (prefillSearchQuery != null) {
            query = prefillSearchQuery!!
            searchText?.setText(prefillSearchQuery)
        }


        // These defaults must exist before setupSearchRequester and setupSearchBar, since
        // queueRequest reads them through getSort.
        this.sortBy = "relevance"
        this.sortOrder = "ASC"
        setSortLabel()

        setupSearchRequester()

        // With filters to open or a prefilled query, the bar is wired at once. Otherwise, after
        // 200 ms, the keyboard is shown and the bar is wired, provided the fragment is still
        // present.
        if (openFilters || prefillSearchQuery != null) {
            setupSearchBar()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (!isFragmentGone() && !isDestroyed) {
                    KeyboardUtils.showSoftKeyboard(searchText, getActivity())
                    setupSearchBar()
                }
            }, 200)
        }


        // Offline use only produces a warning toast; the screen is still set up.
        if (!ConnectionUtils.isNetworkConnectionAvailable) {
            Toast.makeText(
                getActivity(), R.string.search_is_not_available_offline,
                Toast.LENGTH_LONG
            ).show()
        }

        searchClear.onClick {
            clearSearch()
        }
        binding?.filterToggle?.let {
            it.onClick {
                filter()
            }
        }
        binding?.quickFilterLink?.let {
            it.onClick {
                filter()
            }
        }
        binding?.sortSection?.let {
            it.onClick {
                openSortBottomSheet()
            }
        }

        binding?.clearFiltersShortcut?.let {
            it.onClick {
                clearFilters()
            }
        }

        // Back clears the text and filters, each of which queues a request, then disables this
        // callback and pops the navigation back stack. The activity is finished only when no nav
        // controller is found, because popBackStack returns a non-null Boolean. Registering with
        // viewLifecycleOwner removes the callback when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                clearSearch()
                clearFilters()
                isEnabled = false
                val navController = this@GlobalSearchFragment.getNavController()
                navController?.popBackStack() ?: getActivity()?.finish()
            }

        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)


    }

    /**
     * Adapter showing the results of a single category in the RecyclerView
     */
    inner class ResultRowAdapter(results: Array<SearchResult>?) :
        RecyclerView.Adapter<SearchResultViewHolder>() {
        /**
         * Replacing the array refreshes the whole list. addCategory swaps arrays here instead of
         * creating a new adapter.
         */
        var results: Array<SearchResult>? = results
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
            val binding: SearchResultRowBinding = SearchResultRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return SearchResultViewHolder(binding)
        }

        /**
         * With null results nothing is bound. getItemCount returns 0 in that case, so this is not
         * reached for null results in normal use.
         */
        override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
            if (this.results == null) {
                return
            }
            val searchTerms = this@GlobalSearchFragment.searchText?.getText()?.toString()
            val result = results!![position]
            // The lambda reads filterObjects each time it is called, so it sees the list current
            // at that moment, not the one at bind time.
            holder.bind(result, searchTerms) { filterObjects }
        }

        override fun getItemCount(): Int {
            return if (this.results == null) 0 else results!!.size
        }
    }

    /**
     * Used only to fill group headers that addCategory adds straight to resultList. It is an inner
     * class so bind can use the fragment's label, count and icon helpers.
     */
    inner class HeaderViewHolder(private val header: SearchGroupHeaderBinding) :
        RecyclerView.ViewHolder(header.root) {

        /**
         * Reading this before bind throws IllegalStateException. addCategory calls bind right
         * after construction, so the click handler sees the header's type.
         */
        internal var type: String by Delegates.notNull<String>()

        init {

            header.viewAll.onClick { val v = this
                if (!v.isEnabled) {
                    return@onClick
                }
                // Narrows the whole search to this header's type.
                expand(this@HeaderViewHolder.type)
            }
        }

        /**
         * The title takes one of three forms. A zero count shows the label alone. A combined
         * group, or the only selected type, shows the label with a separate count line. Otherwise
         * the count goes into the title. CompactDecimalFormat SHORT shortens large numbers; for
         * example, 1234 in an English locale becomes "1.2K".
         */
        fun bind(type: String, isSingleCategory: Boolean, facetMap: ResultData?) {
            this.type = type
            val typeName = getResultLabel(type)

            header.resultsCount.hide()

            val resultCount = getResultsCount(type, facetMap)
            val format = this@GlobalSearchFragment.getResources()
            val formatCount = CompactDecimalFormat.getInstance(format.defaultLocale, CompactDecimalFormat.CompactStyle.SHORT).format(resultCount.toLong())

            if (resultCount == 0) {
                header.headerTitle.setText(typeName)
            } else if (type == "TYPE_ALL" || ((categories.size == 1) && (categories.contains(type)))) {
                header.headerTitle.setText(typeName)
                header.resultsCount.setText(
                    MessageFormat.format(
                        itemView.getResources().getString(R.string.search_results),
                        formatCount, resultCount
                    )
                )

                header.resultsCount.show()
            } else {
                header.headerTitle.setText(
                    Phrase.from(DomoApplication.get().getString(R.string.type_with_search_count))
                        .put("type_name", typeName).put("count", formatCount).format()
                )
            }


            // Types without an icon hide the icon view instead of leaving a stale image.
            val icon = getResultDrawable(type)
            if (icon == null) {

                header.resultTypeIcon.hide()

            } else {

                header.resultTypeIcon.setImageDrawable(icon)

                header.resultTypeIcon.show()
            }

            // View-all is hidden in single mode, where the full list is already shown, and
            // whenever the count is at most SUMMARY_COUNT. For example, 2 pages hide it and 5
            // pages show it.
            if (isSingleCategory || resultCount <= SUMMARY_COUNT) {

                header.viewAll.hide()

            } else {

                header.viewAll.show()
            }
        }
    }

    /**
     * Combines the current sortBy and sortOrder; both must be initialized first.
     */
    private fun getSort(): Sort {
        return Sort.getSort(sortBy, sortOrder)
    }

    /**
     * Records both start times and the session value into the companion fields, then reports
     * "search_opened". The non-null assertion throws if getToe returns null.
     */
    private fun setUpTracking() {
        searchStart = System.currentTimeMillis()
        searchEventTime = System.currentTimeMillis()
        sessionToe = DomoApplication.getApplicationComponent().authManager.getToe()
        val trackingProperties: MutableMap<String, Any> = HashMap<String, Any>()
        trackingProperties["session_toe"] = sessionToe!!
        TrackingService.trackAction("search_opened", trackingProperties)
    }
}
