/*
 * Keeps a server-paged template list and a local CursorLoader in step. requestTemplates fetches
 * one page in a coroutine, with afterCursorId as the paging cursor and requestGeneration to drop
 * replies to an older query; on success it restarts the loader, which queries the TemplateDetails
 * provider with the same search and category filters. onLoadFinished wraps the cursor as one
 * section, merges the sections and swaps the result into the adapter, then chooses between the
 * list, the no-templates view and the no-results view. A search, a category change or a pull to
 * refresh resets afterCursorId and starts over, and scrolling near the end asks for the next page.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.database.Cursor
import android.database.CursorWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.databinding.ActivityTemplateSelectionBinding
import com.selsavan.taka.databinding.ApprovalSummaryBinding
import com.selsavan.taka.model.contracts.TemplateDetails
import com.selsavan.taka.model.contracts.TemplateDetailsRecord
import com.selsavan.taka.model.networkrequest.ApprovalTemplateRequest
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.ApprovalSummaryViewHolder
import com.selsavan.taka.views.LoadingImageView
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

/**
 * The templates a new approval request starts from: searched and filtered by category, loaded from
 * the server page by page into the local store and listed from there. Picking one opens the request
 * form; a request sent from it closes this screen with RESULT_OK.
 */
open class TemplateSelectionActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor>,
    SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var approvalService: ApprovalService

    @Inject
    lateinit var guideService: GuideService

    lateinit var binding: ActivityTemplateSelectionBinding

    /**
     * The sections that onLoadFinished builds; templatesCursor merges them and is null while the
     * list is empty.
     */
    var templates = ArrayList<TypedCursor>()
    var searchQuery: String? = null
    var categoryIdQuery: Int? = null
    /**
     * Server paging cursor: null asks for the first page, otherwise it holds the endCursor of the
     * last page loaded.
     */
    var afterCursorId: String? = null
    var hasNextPage = false
    /**
     * Set by onScrolled before it requests a page and cleared when any request ends, so scrolling
     * cannot start a second next-page request while one is running.
     */
    var loadingNextPage = false
    var loadingImageView: LoadingImageView? = null
    /**
     * Raised by every first-page request; a reply whose captured generation no longer matches
     * belongs to an older query and is dropped.
     */
    var requestGeneration = 0

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts;
     * results go to handleApprovalResult.
     */
    private val approvalLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleApprovalResult(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        binding = ActivityTemplateSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        supportActionBar?.setTitle(R.string.approvals_new_request)

        binding.approvalHistoryList.layoutManager = LinearLayoutManager(this)
        binding.approvalHistoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // remaining counts the items from the last visible one to the end. For example,
                // with 30 items and item 25 the last visible one, remaining is 5, so a downward
                // scroll asks for more when a next page exists and no page is loading.
                val remaining = (recyclerView.adapter?.itemCount ?: 0) - layoutManager.findLastVisibleItemPosition()
                if (dy > 0 && hasNextPage && !loadingNextPage && remaining <= 6) {
                    loadingNextPage = true
                    requestTemplates()
                }
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.registerScrollingChild(binding.approvalHistoryList)
        setupCategories()

        // Posted to the main looper, so applySearchText runs after onCreate has returned.
        Handler(Looper.getMainLooper()).post { applySearchText(this) }
        startLoaders()
        // A CertificationTemplateActivity does not request a page here.
        if (this !is CertificationTemplateActivity) requestTemplates()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.approval_search_menu, menu)
        setupOptionsMenu(menu, this)
        return true
    }

    /** The type of the templates listed here: approval templates. */
    open fun getType(): String = ApprovalService.TYPE_APPROVALS

    open fun startLoaders() {
        initOrRestartLoader(LOADER_TEMPLATES, null, this)
    }

    /** The stored templates of one section (approval or certification templates), searched by title. */
    fun getTemplatesCursorLoader(section: Int): Loader<Cursor> {
        // The section picks the flag: SECTION_CERTIFICATION_TEMPLATES selects "1", and any other
        // section selects "0".
        val selection = StringBuilder("isCertifyTemplate=?")
        val args = arrayListOf(if (section == SECTION_CERTIFICATION_TEMPLATES) "1" else "0")
        // An empty or null search adds no title filter; for example, "bud" adds title LIKE
        // '%bud%'.
        searchQuery?.takeIf { it.isNotEmpty() }?.let {
            selection.append(" AND title LIKE ?")
            args.add("%$it%")
        }
        // Categories match as text inside the stored JSON; for example, id 7 matches rows
        // containing "id":"7".
        categoryIdQuery?.let {
            selection.append(" AND categoriesJson LIKE ?")
            args.add("%\"id\":\"$it\"%")
        }
        // Rows are sorted by title, ignoring case.
        return CursorLoader(this, TemplateDetails.CONTENT_URI, null, selection.toString(), args.toTypedArray(), "title COLLATE NOCASE")
    }

    /** Adds the section's rows to the list of sections the merged cursor is built from. */
    fun populateCursorInSection(sections: ArrayList<TypedCursor>, cursor: Cursor, section: Int) {
        // Each cursor is wrapped in a TemplateRowCursor, and the section becomes the view type of
        // its rows.
        sections.add(object : TypedCursor(TemplateRowCursor(cursor)) {
            override fun getViewType() = section
        })
    }

    /** All sections in one list, in the order they were added. */
    open val templatesCursor: SortedMergeCursor?
        get() = if (templates.isEmpty()) null else SortedMergeCursor(LeftThenRightSortStrategy(), *templates.toTypedArray())

    /**
     * Every loader id builds the approval-templates section.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = getTemplatesCursorLoader(SECTION_TEMPLATES)

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        binding.swipeRefreshLayout.isRefreshing = false
        // A new list on each load, so the cursor of the previous load is not merged in again.
        templates = ArrayList()
        populateCursorInSection(templates, cursor, SECTION_TEMPLATES)
        val adapter = binding.approvalHistoryList.adapter as? TemplateHistoryAdapter
        // The adapter is created on the first load only; later loads swap in the new merged
        // cursor.
        if (adapter == null) binding.approvalHistoryList.adapter = TemplateHistoryAdapter(templatesCursor)
        else adapter.swapCursor(templatesCursor)
        // Empty with no search and no category shows noCertificationTemplates. Empty with a filter
        // shows noResultsFoundMessage. The list shows only when there are rows.
        val empty = cursor.count == 0
        val filtered = !searchQuery.isNullOrEmpty() || categoryIdQuery != null
        if (empty && !filtered) binding.noCertificationTemplates.show() else binding.noCertificationTemplates.hide()
        if (empty && filtered) binding.noResultsFoundMessage.show() else binding.noResultsFoundMessage.hide()
        if (empty) binding.approvalHistoryList.hide() else binding.approvalHistoryList.show()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        (binding.approvalHistoryList.adapter as? TemplateHistoryAdapter)?.swapCursor(null)
    }

    /**
     * Returning false leaves submit to the SearchView, since the search already runs as the text
     * changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * Each change starts over from the first server page and also requeries the local store right
     * away, so stored matches show before the server replies.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery = newText
        afterCursorId = null
        requestTemplates()
        startLoaders()
        return true
    }

    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        afterCursorId = null
        requestTemplates()
    }

    /** One page of templates from the server, after the last one loaded. */
    private fun requestTemplates() {
        launch {
            // Only a first-page request starts a new generation and a new loading view; next-page
            // requests keep both.
            if (afterCursorId == null) {
                requestGeneration++
                loadingImageView?.stop()
                loadingImageView = LoadingImageView(binding.root)
            }
            val generation = requestGeneration
            val request = ApprovalTemplateRequest(getType(), searchQuery, true, categoryIdQuery?.let { listOf(it) })
            val response = approvalService.requestTemplateList(PAGE_SIZE, afterCursorId, request)
            // A newer first-page request started while this one was suspended, so this reply is
            // dropped and the cleanup below is left to that request.
            if (generation != requestGeneration) return@launch
            when (response) {
                is Result.Ok -> {
                    // A missing pageInfo counts as having no next page.
                    hasNextPage = response.value.data?.templateConnection?.pageInfo?.hasNextPage ?: false
                    afterCursorId = response.value.data?.templateConnection?.pageInfo?.endCursor
                    startLoaders()
                }
                else -> {
                    // After a failure, paging stops until a search, a category change or a refresh
                    // resets it.
                    hasNextPage = false
                    afterCursorId = null
                    Snackbar.make(binding.root, R.string.failed_loading_approval, Snackbar.LENGTH_LONG).show()
                }
            }
            binding.swipeRefreshLayout.isRefreshing = false
            loadingImageView?.stop()
            loadingNextPage = false
        }
    }

    /** The categories of the stored templates; picking one lists only its templates. */
    private fun setupCategories() {
        // Reads categories from the stored approval templates only. The map is keyed by id, so a
        // category shared by several templates appears once, in first-seen order, and keeps the
        // last name read.
        val categories = contentResolver.query(TemplateDetails.CONTENT_URI, arrayOf(TemplateDetails.CATEGORIES_JSON), "isCertifyTemplate=?", arrayOf("0"), null)?.use { c ->
            val all = LinkedHashMap<String, String?>()
            while (c.moveToNext()) ApprovalUtil.fromCategoriesJson(c.getString(0)).forEach { all[it.id] = it.name }
            all
        } ?: LinkedHashMap()
        // Position 0 is All, with a null id. For example, one stored category 3 named Finance
        // gives ids [null, "3"] and names [All, Finance].
        val ids = listOf<String?>(null) + categories.keys
        val names = listOf(getString(R.string.all)) + categories.values.map { it.orEmpty() }
        binding.templateCategoriesSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        binding.templateCategoriesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An id that is not a number becomes null, which means the same as All.
                val categoryId = ids[position]?.toIntOrNull()
                // An unchanged selection, such as the initial All, returns here without reloading.
                if (categoryId == categoryIdQuery) return
                categoryIdQuery = categoryId
                afterCursorId = null
                requestTemplates()
                startLoaders()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // With no stored categories, only All would be left, so the spinner is hidden.
        if (categories.isEmpty()) binding.templateCategoriesSpinner.hide()
    }

    private fun onTemplateSelected(templateId: String) {
        // A CertificationTemplateActivity starts the process directly; other screens open the
        // request form and wait for its result.
        if (this is CertificationTemplateActivity) {
            startNewApprovalProcess(templateId)
        } else {
            approvalLauncher.launch(CreateApprovalRequestActivity.newIntent(this, templateId, false, false))
            ViewUtils.defaultEnterTransition(this)
        }
    }

    /** The rows of the templates table; tells whether a template certifies for the whole company. */
    class TemplateRowCursor(cursor: Cursor) : CursorWrapper(cursor) {
        companion object {
            @JvmStatic
            fun getIsDomoCertification(cursor: TemplateRowCursor): String? {
                // Returns null when the type column is absent or null; otherwise it returns "true"
                // or "false" as text, depending on whether the type ends with ":DOMO".
                val index = cursor.getColumnIndex(TemplateDetails.TYPE)
                if (index < 0 || cursor.isNull(index)) return null
                return cursor.getString(index).endsWith(":DOMO").toString()
            }
        }
    }

    inner class TemplateHistoryAdapter(cursor: Cursor?) : CursorRecyclerViewAdapter<ApprovalSummaryViewHolder>(cursor) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ApprovalSummaryViewHolder(ApprovalSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(viewHolder: ApprovalSummaryViewHolder, cursor: Cursor) {
            val template = TemplateDetailsRecord.buildFromCursor(cursor)
            // A tap on a row with no templateId does nothing.
            viewHolder.bind(
                avatarType = "PERSON",
                avatarId = template.ownerId(),
                avatarName = template.ownerDisplayName(),
                title = template.title(),
                titleMaxLines = 2,
                submittedByText = template.ownerDisplayName(),
                submittedByTitle = template.description(),
                categories = ApprovalUtil.fromCategoriesJson(template.categoriesJson())
            ) { template.templateId()?.let { onTemplateSelected(it) } }
        }
    }

    companion object {
        private const val LOADER_TEMPLATES = 40
        private const val PAGE_SIZE = 30
        /**
         * The section values also serve as the view types of the merged cursor's rows.
         */
        const val SECTION_TEMPLATES = 55
        const val SECTION_CERTIFICATION_TEMPLATES = 60

        /** A request sent from the form closes the selection too. */
        @JvmStatic
        fun handleApprovalResult(activity: TemplateSelectionActivity, result: ActivityResult) {
            // Any other result code leaves the selection open.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK, result.data)
                activity.finish()
            }
        }

        @JvmStatic
        fun applySearchText(activity: TemplateSelectionActivity) {
            if (!activity.isGone) activity.setSearchText(R.string.search_hint)
        }
    }
}
