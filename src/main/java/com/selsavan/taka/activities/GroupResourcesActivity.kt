/*
 * Lists the pages, cards or child groups tied to one group, fetching them fifty at a time from
 * UserApi and showing them in a RecyclerView. onCreate reads the intent extras, wires
 * swipe-to-refresh and an endless-scroll listener, then calls loadData, which runs each request in
 * the background and either builds a fresh adapter or appends to the current one. Searching and
 * refreshing both reset the offset and reload from the start. For pages and cards, a floating
 * button opens a search picker; its result is passed to a share screen, and when that succeeds the
 * list reloads.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import shared.mobile.app.features.FeatureFlags
import com.selsavan.taka.util.CardUtils
import shared.mobile.app.cards.CardUtils2
import shared.mobile.app.cards.CardRenderer
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.model.sumotable.CardClickListener
import shared.mobile.app.ui.CardThumbnailCallback
import com.selsavan.taka.fragments.PageClickListener
import shared.mobile.app.ui.ThumbnailTarget
import shared.mobile.app.api.UserApi
import com.selsavan.taka.databinding.ActivityGroupResourcesBinding
import com.selsavan.taka.databinding.GroupResourceRowBinding
import com.selsavan.taka.databinding.GroupRowBinding
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.adapters.GroupsAdapter
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.networkresponse.CardAdminSummaryRequest
import com.selsavan.taka.model.networkresponse.CardSummary
import com.selsavan.taka.model.networkresponse.PageAdminSummaryRequest
import com.selsavan.taka.model.networkresponse.PageSummary
import com.selsavan.taka.util.ImageUtils
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import java.io.IOException
import java.util.UUID
import com.selsavan.taka.injection.components.ApplicationComponent

/**
 * Acts as its own coroutine scope so that loads started with launch are tied to this activity's
 * Job and run on the main thread.
 */
class GroupResourcesActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CoroutineScope, SearchView.OnQueryTextListener {

    /**
     * Read on first use; the !! throws NullPointerException if the intent was built without
     * EXTRA_GROUP_ID.
     */
    private val groupId : String by lazy {
        intent.getStringExtra(EXTRA_GROUP_ID)!!
    }

    /**
     * Chooses what is listed: 0 pages, 1 cards, 2 groups. A missing or null extra reads back as 0.
     */
    private val resourceType : Int by lazy {
        intent.getIntExtra(EXTRA_RESOURCE_TYPE, 0)
    }

    /**
     * Combined with resourceType in loadData: pages and cards load only when this is 0, and groups
     * only when it is nonzero.
     */
    private val activityType : Int by lazy {
        intent.getIntExtra(EXTRA_ACTIVITY_TYPE, 0)
    }

    private lateinit var binding: ActivityGroupResourcesBinding

    private lateinit var userApi: UserApi

    private lateinit var job: Job

    /**
     * Offset of the next request. The scroll listener raises it in steps of 50, and refresh or
     * search sets it back to DEFAULT_OFFSET.
     */
    private var pageOffset: Int = DEFAULT_OFFSET

    /**
     * Set by the scroll listener and cleared at the end of every load, so a fast scroll triggers
     * only one next-page request.
     */
    private var isLoading: Boolean = false

    private var searchQuery: String = ""

    companion object {
        private const val DEFAULT_OFFSET = 0

        private const val EXTRA_GROUP_ID= "groupId"

        private const val EXTRA_RESOURCE_TYPE = "resourceType"

        private const val EXTRA_ACTIVITY_TYPE = "activityType"

        /**
         * The Int? arguments are stored as nullable extras. A null one is read back as 0 by the
         * lazy getIntExtra properties, so it behaves like the pages or page-listing case.
         */
        @JvmStatic fun createIntent(context: Context, groupId: String, resourceType: Int?,
                                    activityType: Int?): Intent {
            val i = Intent(context, GroupResourcesActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId)
            i.putExtra(EXTRA_RESOURCE_TYPE, resourceType)
            i.putExtra(EXTRA_ACTIVITY_TYPE, activityType)
            return i
        }
    }

    /**
     * Recomputed on each access from the Job made in onCreate, so launch must not be called before
     * onCreate has assigned job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first because loadData at the end of onCreate launches into this job.
        job = Job()

        binding = ActivityGroupResourcesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupToolbar()
        setupDrawer()

        attachToolbarWatcher(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.attachRecyclerView(binding.resourceList)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Inject dependencies from the application component
        val appComponent = DomoApplication.getApplicationComponent() as ApplicationComponent
        // These providers must be set before loadData runs at the end of onCreate; userApi in
        // particular is used by every request.
        preferences = appComponent.preferences()
        getBSession = appComponent.getBSessionProvider.get()
        getByIdSession = appComponent.getByIdSessionProvider.get()
        getRestClient = appComponent.restClientProvider.get()
        deleteSession = appComponent.deleteSessionProvider.get()
        getCardsSession = appComponent.getCardsSessionProvider.get()
        getCardThumbnailSession = appComponent.getCardThumbnailSessionProvider.get()
        getThumbnailCache = appComponent.thumbnailCacheProvider.get()
        userApi = appComponent.userApiProvider.get()

        // Any resourceType other than 0 or 1 falls through to the groups title.
        title = when (resourceType) {
            0 -> getString(R.string.nav_pages)
            1 -> getString(R.string.cards)
            else -> getString(R.string.people_groups)
        }

        binding.resourceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.resourceList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Only load more if the user is scrolling down
                if (dy <= 0) {
                    return
                }

                val adapterCount: Int = binding.resourceList.adapter?.itemCount ?: 0

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Example: after the first load, pageOffset is 0 and the adapter holds 50 rows, so
                // once row 36 or later is visible, 50 == 0 + 50 holds and offset 50 is requested.
                // If a page returns fewer than 50 items, the count never again equals pageOffset +
                // 50, so paging stops.
                if (layoutManager.findLastVisibleItemPosition() > (adapterCount - 15)) {

                    // Load the next page once the current one is fully loaded
                    if (adapterCount == pageOffset + 50 && !isLoading) {
                        pageOffset += 50
                        isLoading = true
                        loadData()
                    }

                }
            }
        })

        // The add button appears only for pages or cards whose sharing gate is on. Its picker
        // result comes back to onActivityResult under request code 47.
        when (resourceType) {
            0 -> {
                if (FeatureFlags.gates.isPageSharingEnabled()) {
                    binding.floatingActionButton.show()
                    binding.floatingActionButton.onClick {
                        startActivityForResult(GlobalSearch2Activity.createIntent(this, singleSelect = true,
                                returnResult = true, resultTypes = arrayListOf("page")), 47)
                    }
                }
                binding.emptyViewMessage.text = getString(R.string.empty_group_pages)
            }
            1 -> {
                if (FeatureFlags.gates.isCardSharingEnabled()) {
                    binding.floatingActionButton.show()
                    binding.floatingActionButton.onClick {
                        startActivityForResult(GlobalSearch2Activity.createIntent(this, singleSelect = true,
                                returnResult = true, resultTypes = arrayListOf("card")), 47)
                    }
                }
                binding.emptyViewMessage.text = getString(R.string.empty_group_cards)
            }
            else -> { binding.emptyViewMessage.text = getString(R.string.empty_group_groups) }
        }

        binding.resourceList.setEmptyView(binding.emptyViewMessage)
        // Starts hidden so the empty message does not show before the first load finishes.
        binding.emptyViewMessage.hide()

        loadData()
    }

    /**
     * Inflates the search menu and hands this activity to setupSearch as the query listener, so
     * submitted text ends up in onQueryTextSubmit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.search_menu, menu)
        super.onCreateOptionsMenu(menu)
        setupSearch(menu, this)
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched from this activity. The GlobalScope requests are not
        // children of this job, so only the waiting side is cancelled.
        job.cancel()
    }

    /**
     * Only the adapter whose type matches the current list is cleared; the as? casts return null
     * for the others. With pageOffset back at 0, the page and card branches of loadData build a
     * new adapter, while the group branch appends to the emptied list.
     */
    override fun onRefresh() {
        // Clear loaded items before reloading from the first page
        (binding.resourceList.adapter as? PageListAdapter)?.pages = null
        (binding.resourceList.adapter as? CardListAdapter)?.cards = null
        (binding.resourceList.adapter as? GroupListAdapter)?.groups = null
        pageOffset = DEFAULT_OFFSET
        loadData()
    }

    /**
     * Runs on the main thread. The blocking execute call goes to GlobalScope.async, which uses the
     * default dispatcher, and its result is awaited here. Whatever the outcome, isLoading, the
     * loading image and the refresh spinner are reset afterwards.
     */
    private fun loadData() {
        launch {
            binding.loadingImageView.show()
            if (activityType == 0) {
                if (0 == resourceType) {
                    // The title search text is always sent, but the title clause is switched on
                    // only when the query is non-empty, so an empty query lists everything.
                    val request = GlobalScope.async {
                        userApi.getPageAdminSummary(
                            PageAdminSummaryRequest(groupIds = groupId).apply {
                                this.pageTitleSearchText = searchQuery
                                if (searchQuery.isNotEmpty()) {
                                    this.includePageTitleClause = true
                                }
                            }, 50, pageOffset).execute()
                    }
                    // An IOException turns into a null response. That case and a non-successful or
                    // bodiless response leave the adapter unchanged.
                    val resp = try { request.await() } catch (e: IOException) { null }
                    if (resp?.isSuccessful == true) {
                        resp.body()?.let { response ->
                            // Append when paging, otherwise show the results in a new adapter
                            if (binding.resourceList.adapter != null && pageOffset != DEFAULT_OFFSET) {
                                val mutable: MutableList<PageSummary> = mutableListOf()
                                (binding.resourceList.adapter as? PageListAdapter)?.let { adapter ->
                                    adapter.pages?.let { mutable.addAll(it) }
                                    mutable.addAll(response.pageSummaries)
                                    adapter.pages = mutable.toTypedArray()
                                    adapter.notifyDataSetChanged()
                                }
                            } else {
                                binding.resourceList.adapter = PageListAdapter(response.pageSummaries)
                            }
                        }
                    }
                    isLoading = false
                    binding.loadingImageView.hide()
                    binding.swipeRefreshLayout.isRefreshing = false
                } else if (1 == resourceType) {
                    // Same flow as the page branch, but using card title search fields and
                    // CardListAdapter.
                    val request = GlobalScope.async {
                        userApi.getCardAdminSummary(
                            request = CardAdminSummaryRequest(groupIds = groupId).apply {
                                this.cardTitleSearchText = searchQuery
                                if (searchQuery.isNotEmpty()) {
                                    this.includeCardTitleClause = true
                                }
                            },
                            limit = 50,
                            offset = pageOffset
                        ).execute()
                    }
                    val resp = try { request.await() } catch (e: IOException) { null }
                    if (resp?.isSuccessful == true) {
                        resp.body()?.let { response ->
                            if (binding.resourceList.adapter != null && pageOffset != DEFAULT_OFFSET) {
                                val mutable: MutableList<CardSummary> = mutableListOf()
                                (binding.resourceList.adapter as? CardListAdapter)?.let { adapter ->
                                    adapter.cards?.let { mutable.addAll(it) }
                                    mutable.addAll(response.cardSummaries)
                                    adapter.cards = mutable.toTypedArray()
                                    adapter.notifyDataSetChanged()
                                }
                            } else {
                                binding.resourceList.adapter = CardListAdapter(response.cardSummaries)
                            }
                        }
                    }
                    isLoading = false
                    binding.loadingImageView.hide()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            } else if (2 == resourceType) {
                val request = GlobalScope.async {
                    userApi.getGroups(50, pageOffset, groupId = groupId, name = searchQuery).execute()
                }
                val resp = try { request.await() } catch (e: IOException) { null }
                if (resp?.isSuccessful == true) {
                    resp.body()?.let { groups ->
                        if (binding.resourceList.adapter == null) {
                            binding.resourceList.adapter = GroupListAdapter(groups)
                        } else {
                            val mutable: MutableList<GroupRecord.Adapter> = mutableListOf()
                            (binding.resourceList.adapter as? GroupListAdapter)?.let { adapter ->
                                adapter.groups?.let { mutable.addAll(it) }
                                mutable.addAll(groups)
                                adapter.groups = mutable.toList()
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                isLoading = false
                binding.loadingImageView.hide()
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * A null query counts as empty. onRefresh then reloads from offset 0 with the new filter.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchQuery = query ?: ""
        onRefresh()
        return true
    }

    /**
     * Returning false leaves typing to the SearchView; a search runs only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * Code 47 is the picker opened by the add button, and 32 and 31 are the page and card share
     * screens it leads to. After either share completes with RESULT_OK the list reloads, and a
     * snackbar is shown only when the matching success flag is true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == 47 && resultCode == Activity.RESULT_OK && data != null -> {
                // For either resource type, a missing "resourceSelected" extra means no share
                // screen opens.
                val resourceId = data.getStringExtra("resourceSelected")
                if (resourceType == 0) {
                    if (resourceId != null) {
                        val sharePage = Intent(this, SharePageActivity::class.java)
                        sharePage.putExtra("pageId", resourceId)
                        sharePage.putExtra("userIds", null as Array<String>?)
                        sharePage.putExtra("groupIds", arrayOf(groupId))
                        startActivityForResult(sharePage, 32)
                    }
                } else if (resourceType == 1 ) {
                    // The selected card id is passed under the same "pageId" key as a page, with
                    // this group as the only group id and no user ids.
                    val ownerIds : Array<String> = arrayOf(groupId)
                    if (resourceId != null) {
                        val shareActivity = Intent(this, ShareCardActivity::class.java)
                        shareActivity.putExtra("pageId", resourceId)
                        shareActivity.putExtra("userIds", null as Array<String>?)
                        shareActivity.putExtra("groupIds", ownerIds)
                        startActivityForResult(shareActivity, 31)
                    }
                }
            }
            requestCode == 32 && resultCode == Activity.RESULT_OK -> {
                if (data?.getBooleanExtra("bPageShareSuccess", false) == true) {
                    Snackbar.make(findViewById(android.R.id.content), R.string.page_share_success, Snackbar.LENGTH_SHORT).show()
                }
                onRefresh()
            }
            requestCode == 31 && resultCode == Activity.RESULT_OK -> {
                if (data?.getBooleanExtra("bCardShareSuccess", false) == true) {
                    Snackbar.make(findViewById(android.R.id.content), R.string.card_share_success, Snackbar.LENGTH_SHORT).show()
                }
                onRefresh()
            }
        }
    }

    /**
     * Holds pages in a replaceable array. A null array means no rows and is how onRefresh clears
     * the list.
     */
    inner class PageListAdapter(pageSummary: Array<PageSummary>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var pages: Array<PageSummary>? = pageSummary

        /**
         * Stable ids come from the page id's hash code, with 0 when the array is null.
         */
        override fun getItemId(position: Int): Long {
            return pages?.let {
                val hash = it[position].pageId.hashCode()
                hash.toLong()
            } ?: 0L
        }

        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return pages?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pageHolder = holder as PageViewHolder
            pages?.let {
                val page = it[position]
                pageHolder.binding.also { smartHolder ->

                    smartHolder.resourceIcon.setImageResource(R.drawable.ic_pages)

                    smartHolder.resourceTitle.text = page.pageTitle

                    // A missing ownerName falls back to a lookup by ownerId. A null or blank
                    // result hides the owner label.
                    val ownerName = page.ownerName ?: CardUtils2.getOwnerName(page.ownerId)

                    if (ownerName.isNullOrBlank()) {
                        smartHolder.ownerName.hide()
                    } else {
                        smartHolder.ownerName.text = ownerName
                        smartHolder.ownerName.show()
                    }
                    
                    // Clicks go to PageClickListener with this holder and the bound page.
                    smartHolder.root.onClick(PageClickListener(pageHolder, page))

                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PageViewHolder(GroupResourceRowBinding.inflate(layoutInflater, parent, false))
        }

    }

    /**
     * Holds cards in a replaceable array, like PageListAdapter. Rows also try to fetch a thumbnail
     * when the card type has no icon.
     */
    inner class CardListAdapter(cardSummaries: Array<CardSummary>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var cards: Array<CardSummary>? = cardSummaries

        init {
            setHasStableIds(true)
        }

        /**
         * A null array or a null cardId gives id 0.
         */
        override fun getItemId(position: Int): Long {
            return cards?.let {
                it[position].cardId?.hashCode()
            }?.toLong() ?: 0L
        }

        override fun getItemCount(): Int {
            return cards?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cardHolder = holder as CardViewHolder
            cards?.let {
                val card = it[position]

                cardHolder.binding.also { smartHolder ->

                    // Tag the row so late thumbnail loads can tell whether it was rebound
                    val instanceTag = UUID.randomUUID().toString()
                    // A new value is stored on every bind, so a recycled row gets a different tag
                    // than it had.
                    cardHolder.itemView.setTag(R.id.unique_instance_tag, instanceTag)

                    val thumbnailTarget = ThumbnailTarget(cardHolder, instanceTag)

                    // A nonzero icon resource for the card type is used directly. Zero means no
                    // icon, so a bar-chart placeholder is shown first and a thumbnail is sought.
                    ImageUtils.iconResource(card.type).let { r ->
                        if (r != 0) {
                            smartHolder.resourceIcon.setImageDrawable(ContextCompat.getDrawable(cardHolder.itemView.context, r))
                        } else {
                            smartHolder.resourceIcon.setImageResource(R.drawable.ic_chart_bar_vertical)
                            // A card found by CardUtils2.findCard is drawn at once. Otherwise it
                            // is loaded by id through the card session, and the callback gets the
                            // holder and tagged target. An empty id loads nothing.
                            card.cardId?.let { cardId ->
                                val foundCard = CardUtils2.findCard(cardId)
                                if (foundCard != null) {
                                    cardHolder.loadThumbnail(smartHolder.resourceIcon, foundCard)
                                } else {
                                    if (cardId.isNotEmpty()) {
                                        val appComponent = DomoApplication.getApplicationComponent() as ApplicationComponent
                                        appComponent.cardSession().loadCard(cardId, null, CardThumbnailCallback(cardHolder, thumbnailTarget, cardId))
                                    }
                                }
                            }
                        }
                    }

                    smartHolder.resourceTitle.text = card.cardTitle

                    smartHolder.ownerName.text = card.ownerName

                    // Same owner fallback as the page rows: a null or blank result hides the
                    // label.
                    val ownerName = card.ownerName ?: CardUtils2.getOwnerName(card.ownerId)

                    if (ownerName.isNullOrBlank()) {
                        smartHolder.ownerName.hide()
                    } else {
                        smartHolder.ownerName.text = ownerName
                        smartHolder.ownerName.show()
                    }

                    smartHolder.root.onClick(CardClickListener(cardHolder, card))
                }

            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CardViewHolder(GroupResourceRowBinding.inflate(layoutInflater, parent, false))
        }

    }

    /**
     * Binds child groups using GroupsAdapter's view holder. A null list means no rows.
     */
    inner class GroupListAdapter(groupsSummary: List<GroupRecord.Adapter>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var groups: List<GroupRecord.Adapter>? = groupsSummary


        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return groups?.size ?: 0
        }

        /**
         * Stable ids come from the hash code of the whole record, not from a single id field.
         */
        override fun getItemId(position: Int): Long {
            return groups?.let {
                it[position].hashCode()
            }?.toLong() ?: 0L
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            groups?.let {
                (holder as GroupsAdapter.GroupViewHolder).bind(it[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return GroupsAdapter.GroupViewHolder(GroupRowBinding.inflate(layoutInflater, parent, false))
        }
    }

    inner class PageViewHolder(val binding: GroupResourceRowBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CardViewHolder(val binding: GroupResourceRowBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null card leaves the icon as it was. Table cards get a fixed table drawable, and every
         * other card is drawn into the given view by CardRenderer.
         */
        fun loadThumbnail(view: ImageView, card: Card?) {
            if (card != null) {
                when {
                    CardUtils.isTable(card) -> {
                        binding.resourceIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_table_thumbnail))
                    }
                    else -> {
                        CardRenderer.render(card, view, null, null, null, null, listener = null)
                    }
                }
            }
        }

    }

}
