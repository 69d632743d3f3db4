/*
 * Lists the pages, cards or groups tied to one group, with the group id, resource kind and listing
 * kind read from the fragment arguments. Every load starts in loadData, which calls the users API
 * with the current search query, a page size of LIMIT and the current offset. The response either
 * replaces the list adapter (offset 0) or is appended to it (later pages). Pull-to-refresh, search
 * typing and a RESULT_OK from a share screen all reset offset through onRefresh. Scrolling near
 * the end of a full page raises offset and sets loadingNewPage until that page's response is
 * handled. For pages and cards, the floating button opens global search, and the chosen item is
 * passed on to a share screen with this group preselected.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.activities.ShareCardActivity
import com.selsavan.taka.activities.SharePageActivity
import com.selsavan.taka.adapters.GroupsAdapter
import com.selsavan.taka.databinding.FragmentGroupResourcesBinding
import com.selsavan.taka.databinding.GroupResourceRowBinding
import com.selsavan.taka.databinding.GroupRowBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.networkresponse.CardAdminSummaryRequest
import com.selsavan.taka.model.networkresponse.CardSummary
import com.selsavan.taka.model.networkresponse.PageAdminSummaryRequest
import com.selsavan.taka.model.networkresponse.PageSummary
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.Func1
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ModelUtils
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The fragment is its own refresh listener and search listener, so pull-to-refresh and typing in
 * the search box both go through onRefresh.
 */
class GroupResourcesFragment :
    BaseFragment<FragmentGroupResourcesBinding>(FragmentGroupResourcesBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private var searchView: SearchView? = null

    /**
     * Filled by applicationComponent.inject in onViewCreated, which runs before the first loadData
     * call there; loadData needs this field set.
     */
    @Inject
    lateinit var userApi: Api.Users

    /**
     * Read lazily from the arguments written by newInstance or newBundle, and throws on first use
     * if the group id is missing.
     */
    private val groupId by lazy { requireArguments().getString(EXTRA_GROUP_ID)!!}
    /**
     * Falls back to RESOURCE_PAGES when the argument is absent.
     */
    private val resourceType by lazy { requireArguments().getInt(EXTRA_RESOURCE_TYPE, RESOURCE_PAGES)!!}
    /**
     * Falls back to SHARED_WITH. In loadData, SHARED_WITH handles only pages and cards, and
     * OWNED_BY handles only groups.
     */
    private val activityType by lazy { requireArguments().getInt(EXTRA_ACTIVITY_TYPE, SHARED_WITH)!!}
    /**
     * Current search text. Empty means no title filter is applied. Replaced on every search text
     * change.
     */
    var query = ""

    /**
     * Global search returns the chosen item's id under "resourceSelected". It is forwarded to the
     * matching share screen with only this group's id in the preselected array.
     */
    private val globalSearchResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val resourceSelected = result.data!!.getStringExtra("resourceSelected")
            val context = context
            // With no context the fragment is detached, so the result is dropped and no share
            // screen opens.
            if(context == null) return@registerForActivityResult

            if(resourceType == RESOURCE_PAGES) {
                // The pages path launches only when an id came back. The cards path passes the id
                // on as it is.
                if (resourceSelected != null) {
                    val intent = SharePageActivity.newIntent(context, resourceSelected, null, arrayOf(groupId!!))
                    sharePageLauncher.launch(intent)
                }
            } else if(resourceType == RESOURCE_CARDS) {
                val intent = ShareCardActivity.newIntent(context, resourceSelected, null, arrayOf(groupId!!))
                shareCardLauncher.launch(intent)
            }
        }
    }

    /**
     * The search menu is added only while this fragment is the current navigation destination. It
     * is wired with this fragment as the query listener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if(!isCurrentDestination) return
        inflater.inflate(R.menu.search_menu, menu)
        setupOptionsMenu( menu, this)
    }

    /**
     * Each text change clears the list and reloads from offset 0 with the new text, so filtering
     * happens on the server as the user types.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        query = newText ?: ""
        onRefresh()
        return true
    }

    /**
     * Returning false leaves submit to the SearchView's own handling, because filtering already
     * ran on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Any RESULT_OK triggers a refresh so the new share shows up. The success snackbar appears
     * only when the result carries the success flag.
     */
    private val sharePageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra("bPageShareSuccess", false)) {
                // The snackbar is anchored to the activity's content view and is skipped when the
                // fragment has no activity.
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.page_share_success, Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
            onRefresh()
        }
    }

    private val shareCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra("bCardShareSuccess", false)) {
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.card_share_success, Snackbar.LENGTH_SHORT).show()
                }
            }
            onRefresh()
        }
    }

    /**
     * Whichever adapter type is installed has its data cleared so the list empties right away. The
     * safe casts let one method serve all three adapter kinds.
     */
    override fun onRefresh() {
        binding?.resourceList?.let {
            (it.adapter as? PagesAdapter)?.pages = null
            (it.adapter as? CardsAdapter)?.cards = null
            (it.adapter as? GroupAdapter)?.groups = null
        }
        // An offset of 0 makes loadData replace the adapter rather than append to it.
        offset = 0
        loadData()
    }

    /**
     * Inside the launch block, the blocking execute() call runs in a GlobalScope async on the
     * default dispatcher and is then awaited, so the view updates after await happen back in the
     * launching coroutine.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun loadData() {
        launch {
            // The loading image is shown here and hidden at the end of each handled branch after
            // its response.
            binding?.loadingImageView.show()
            if(activityType == SHARED_WITH) {
                when (resourceType) {
                    RESOURCE_PAGES -> {
                        val request = GlobalScope.async {
                            // All boolean flags are sent as false. The group id is the only filter
                            // set in the constructor, and the title filter is added below.
                            val pageAdminSummaryRequest = PageAdminSummaryRequest(
                                false, false, false, false, false,
                                false, false, false, null, null, groupId, null
                            )
                            pageAdminSummaryRequest.pageTitleSearchText = query
                            // The title clause is enabled only for a non-empty query, so an empty
                            // search returns every page shared with the group.
                            if (query.isNotEmpty()) {
                                pageAdminSummaryRequest.includePageTitleClause = true
                            }
                            userApi.getPagesSharedWithGroup(
                                pageAdminSummaryRequest,
                                LIMIT,
                                offset
                            ).execute()

                        }
                        // A network IOException becomes a null response, which takes the same path
                        // as an unsuccessful one. Other exceptions are not caught here.
                        val response = try { request.await() } catch (e: IOException) { null }
                        // An unsuccessful response or a null body leaves the current list
                        // untouched.
                        if (response?.isSuccessful == true) {
                            response.body()?.let { responseBody ->
                                binding?.resourceList?.let { recyclerView ->
                                    val adapter = recyclerView.adapter
                                    // Example: the first load at offset 0 gets 50 pages and
                                    // installs a new adapter. Scrolling raises offset to 50, and
                                    // the next 50 are appended here, giving 100 rows.
                                    if (adapter == null || offset == 0) {
                                        recyclerView.adapter =
                                            PagesAdapter(responseBody.pageSummaries)
                                    } else {
                                        val newList = mutableListOf<PageSummary>()
                                        // If the installed adapter is of another type, the
                                        // receiver is null and neither the merge nor the notify
                                        // happens.
                                        with(adapter as? PagesAdapter) {
                                            this?.pages?.let { newList.addAll(it) }
                                            newList.addAll(responseBody.pageSummaries)
                                            // The old rows and the new rows are copied into a
                                            // fresh array. notifyDataSetChanged redraws everything
                                            // because the whole array was replaced.
                                            this?.pages = newList.toTypedArray()
                                            this?.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                        // Clearing the flag lets the scroll listener request the next page. It
                        // is reset whether or not the response succeeded.
                        loadingNewPage = false
                        binding?.loadingImageView.hide()
                        binding?.swipeRefreshLayout?.isRefreshing = false

                    }
                    RESOURCE_CARDS -> {
                        val request = GlobalScope.async {
                            // An explicit null is passed for the constructor's search argument.
                            // The query is applied through cardTitleSearchText instead.
                            val search: String? = null
                            val cardAdminSummaryRequest = CardAdminSummaryRequest(
                                false, search, false, false, false,
                                false, false, false, null, groupId, null
                            )
                            cardAdminSummaryRequest.cardTitleSearchText = query
                            // As with pages, the title clause is switched on only when there is
                            // search text.
                            if (query.isNotEmpty()) {
                                cardAdminSummaryRequest.includeCardTitleClause = true
                            }
                            userApi.getCardsSharedWithGroup(cardAdminSummaryRequest, LIMIT, offset).execute()
                        }

                        // A failed card request is handled the same way as a failed page request:
                        // IOException becomes null, and the list stays unchanged.
                        val response = try { request.await() } catch (e: IOException) { null }
                        if (response?.isSuccessful == true) {
                            response.body()?.let { responseBody ->
                                binding?.resourceList?.let { recyclerView ->
                                    val adapter = recyclerView.adapter
                                    if (adapter == null || offset == 0) {
                                        recyclerView.adapter =
                                            CardsAdapter(responseBody.cardSummaries)
                                    } else {
                                        val newList = mutableListOf<CardSummary>()
                                        with(adapter as? CardsAdapter) {
                                            this?.cards?.let { newList.addAll(it) }
                                            newList.addAll(responseBody.cardSummaries)
                                            this?.cards = newList.toTypedArray()
                                            this?.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                        loadingNewPage = false
                        binding?.loadingImageView.hide()
                        binding?.swipeRefreshLayout?.isRefreshing = false
                    }
                }
            } else {
                when (resourceType) {
                    RESOURCE_GROUPS -> {
                        // The groups endpoint takes the query directly as an argument rather than
                        // in a request object, and the response body is a list of records.
                        val request = GlobalScope.async {
                            userApi.getGroupsOwnedByGroup(LIMIT, offset, groupId, query)
                                .execute()
                        }
                        val response = try { request.await() } catch (e: IOException) { null }
                        if (response?.isSuccessful == true) {
                            response.body()?.let { responseBody ->
                                binding?.resourceList?.let { recyclerView ->
                                    val adapter = recyclerView.adapter
                                    // As with pages and cards, a fresh adapter replaces the old
                                    // one at offset 0. Only later pages are merged into it.
                                    if (adapter == null || offset == 0) {
                                        recyclerView.adapter = GroupAdapter(responseBody)
                                    } else {
                                        // Later pages of groups are merged into a new list, which
                                        // replaces the adapter's list before the full redraw.
                                        val newList = mutableListOf<GroupRecord.Adapter>()
                                        with(adapter as? GroupAdapter) {
                                            this?.groups?.let { newList.addAll(it) }
                                            newList.addAll(responseBody)
                                            this?.groups = newList.toList()
                                            this?.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                        loadingNewPage = false
                        binding?.loadingImageView.hide()
                        binding?.swipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * Start index of the most recently requested page. It goes back to 0 on refresh and grows by
     * LIMIT for each page the scroll listener asks for.
     */
    var offset: Int = 0
    /**
     * Set by the scroll listener and cleared after each response, so only one extra page is
     * requested at a time.
     */
    private var loadingNewPage = false

    /**
     * Setup order matters: injection comes before the loadData call below, and the layout manager
     * is set before the scroll listener casts to LinearLayoutManager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.resourceList)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        applicationComponent.inject(this)
        // Any resource type other than pages or cards, including RESOURCE_GROUPS, gets the groups
        // title.
        setTitle(when(resourceType) {
            RESOURCE_PAGES -> getString(R.string.nav_pages)
            RESOURCE_CARDS -> getString(R.string.cards)
            else -> getString(R.string.people_groups)
        })

        context?.let {
            binding?.resourceList?.layoutManager = LinearLayoutManager(it)
        }

        // Loads the next page once the list is scrolled close to the end of a full page
        binding?.resourceList?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and purely horizontal scrolls never trigger a load.
                if(dy <= 0) return

                val totalItems = binding?.resourceList?.adapter?.itemCount ?: 0
                // The last visible position is the value compared against the
                // threshold.
                val lastItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // With LIMIT 50 and SCROLL_THRESHOLD 15, at offset 0 with 50 rows the load fires
                // once the last visible position passes 35. If a page comes back short, say 30
                // rows, then 30 is not 0 + 50, so no further pages are requested.
                if(lastItemPosition > totalItems - SCROLL_THRESHOLD && totalItems == offset + LIMIT && !loadingNewPage) {
                    offset += LIMIT
                    loadingNewPage = true
                    loadData()
                }
            }
        })

        when (resourceType) {
            RESOURCE_PAGES -> {
                // The add button is shown for pages only when the user has the "content.page.edit"
                // authority. Without it, the button is not shown here.
                if (AuthoritiesService.hasAuthority("content.page.edit")) {
                    binding?.floatingActionButton?.show()
                    // The click receiver is the button view. Its context builds a global search
                    // intent restricted to the "page" filter type, and the result returns through
                    // globalSearchResultLauncher.
                    binding?.floatingActionButton.onClick { val it = this
                        val context = it.context
                        val filterTypes = arrayListOf<String>("page")
                        val intent = GlobalSearchActivity.newIntent(
                            context, null, null, null,
                            true, true, null, null, filterTypes
                        )
                        globalSearchResultLauncher.launch(intent)
                    }
                }
                binding?.emptyViewMessage?.text = getString(R.string.empty_group_pages)
            }
            RESOURCE_CARDS -> {
                // Cards use the "content.interactive" authority and the "card" filter type.
                // Otherwise they work as pages do.
                if (AuthoritiesService.hasAuthority("content.interactive")) {
                    binding?.floatingActionButton?.show()
                    binding?.floatingActionButton.onClick { val it = this
                        val context = it.context
                        val filterTypes = arrayListOf<String>("card")
                        val intent = GlobalSearchActivity.newIntent(
                            context, null, null, null,
                            true, true, null, null, filterTypes
                        )
                        globalSearchResultLauncher.launch(intent)
                    }
                }
                binding?.emptyViewMessage?.text = getString(R.string.empty_group_cards)
            }
            else -> {
                binding?.emptyViewMessage?.text = getString(R.string.empty_group_groups)
            }
        }

        // The message is registered as the list's empty view and starts hidden before the first
        // load runs.
        binding?.resourceList?.setEmptyView(binding?.emptyViewMessage)
        binding?.emptyViewMessage.hide()

        loadData()

        // Without this call onCreateOptionsMenu would not be invoked, and the search menu would
        // never appear.
        setHasOptionsMenu(true)
    }

    /**
     * Rows for pages shared with the group. The array is nullable so onRefresh can clear it, and a
     * null array counts as zero rows. The adapter is an inner class so it can use the fragment's
     * layoutInflater.
     */
    inner class PagesAdapter(pageSummary: Array<PageSummary>) : RecyclerView.Adapter<PageViewHolder>() {
        var pages: Array<PageSummary>? = pageSummary

        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Nothing is bound while the array is null.
            pages?.let { holder.bind(it[position]) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(
                GroupResourceRowBinding.inflate(layoutInflater, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return pages?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // The stable id is the pageId's hashCode widened to Long. A null array or a null
            // pageId gives 0.
            return pages?.get(position)?.pageId?.hashCode()?.toLong() ?:0
        }
    }

    inner class PageViewHolder(private val itemBinding: GroupResourceRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Every page row gets the same tinted page icon. The owner name falls back to a lookup by
         * ownerId and is hidden when the result is null or blank.
         */
        fun bind(page: PageSummary) {
            itemBinding.apply {

                resourceIcon.setImageResource(R.drawable.ic_phosphor_pagesbar)
                resourceIcon.tintDrawable(itemView.context.getColor(R.color.icon))

                resourceTitle.text = page.pageTitle

                var ownerNameText : String? = page.ownerName
                if (ownerNameText == null) {
                    ownerNameText = ModelUtils.getUserDisplayName(page.ownerId)
                }

                if (ownerNameText != null && !ownerNameText.isBlank()) {
                    ownerName.text = ownerNameText
                    ownerName.show()
                } else {
                    ownerName.hide()
                }

                root.onClick { val view = this
                    // Tapping the row navigates to the page screen with a bundle built from this
                    // page's id.
                    view.navigate(R.id.pageAction, PageFragment.getBundle(page.pageId))
                }
            }
        }

    }

    /**
     * Same structure as PagesAdapter, with row ids taken from each cardId's hashCode.
     */
    inner class CardsAdapter(cardSummaries: Array<CardSummary>) : RecyclerView.Adapter<CardViewHolder>() {
        var cards: Array<CardSummary>? = cardSummaries

        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            cards?.let { holder.bind(it[position]) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            return CardViewHolder(
                GroupResourceRowBinding.inflate(layoutInflater, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return cards?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            return cards?.get(position)?.cardId?.hashCode()?.toLong() ?:0
        }
    }

    inner class CardViewHolder(val itemBinding: GroupResourceRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        // Tags the row with a fresh id so a late result is dropped once the row has been rebound
        private fun getShouldFinishRequest() : Func1<Boolean> {
            // Each bind stores a fresh random id in the row's tag. The returned check compares the
            // tag to that exact string by reference and also requires activity.isGone to be false.
            // A row that has since been rebound therefore fails the check.
            val uniqueRequestId = UUID.randomUUID().toString()
            itemView.setTag(R.id.unique_instance_tag, uniqueRequestId)
            return object: Func1<Boolean> {
                override fun run(): Boolean {
                    return !activity.isGone && itemView.getTag(R.id.unique_instance_tag) === uniqueRequestId
                }
            }
        }

        private fun loadCardImage(cardSummary: CardSummary, isViewSame: Func1<Boolean>) {
            // A non-zero resource id means the card type has a fixed thumbnail. Zero falls through
            // to the generic chart icon, used as a placeholder, then to a preview render.
            val thumbnailResourceResId = ImageUtils.getThumbnailForCardType(cardSummary.type)
            if (thumbnailResourceResId != 0) {
                itemBinding.resourceIcon.setImageDrawable(
                    AppCompatResources.getDrawable(itemView.context, thumbnailResourceResId))
            } else {
                itemBinding.resourceIcon.setImageResource(R.drawable.ic_phosphor_chartbar)
                itemBinding.resourceIcon.tintDrawable(itemView.context.getColor(R.color.icon))
                // A card already available from ModelUtils.getCard is previewed at once. Otherwise
                // its render data is loaded, and the preview is drawn from the callback.
                cardSummary.cardId?.let { cardId ->
                    val card = ModelUtils.getCard(cardId)
                    if (card != null) {
                        itemBinding.resourceIcon?.let { loadPreviewImage(it, card) }
                    } else {
                        loadCardRenderData(cardId, isViewSame)
                    }
                }
            }
        }

        /**
         * Null or empty ids return at once. The callback draws the preview only if
         * shouldFinishLoadingView still passes, so a recycled row keeps its newer content.
         */
        private fun loadCardRenderData(card: String?, shouldFinishLoadingView: Func1<Boolean>) {
            if (card == null || card.isEmpty()) {
                return
            }
            DomoApplication.getApplicationComponent().pageService
                .loadCard(card, null) {
                    if (shouldFinishLoadingView.run()) {
                        itemBinding.resourceIcon?.let { loadPreviewImage(it, ModelUtils.getCardAndFullJoinDataView(card)) }
                    }
                }
        }

        /**
         * A null card leaves whatever icon is already set. Table cards get a fixed tinted crosstab
         * icon. Other cards are rendered into cardImage by CardUtils.loadRender with a fresh
         * random id and a thumbnail load context.
         */
        fun loadPreviewImage(cardImage: ImageView, card: Card?) {
            if (card == null) {
                return
            }
            if (CardTypeUtil.isTable(card)) {
                itemBinding.resourceIcon.setImageDrawable(
                    AppCompatResources.getDrawable(itemView.context,R.drawable.ic_phosphor_tablecrosstab)
                )
                itemBinding.resourceIcon.tintDrawable(itemView.context.getColor(R.color.icon))
            } else{
                CardUtils.loadRender(
                    card,cardImage,null, null, null, null, UUID.randomUUID().toString(),
                    null, null, null, null,
                    CardLoadContext("android_thumbnail", null, "initial_load"),
                    resources.defaultLocale)
                }
            }

        /**
         * The image load starts first with a new request token, so any earlier async result for
         * this row is discarded. The owner name uses the same fallback and hiding rule as page
         * rows.
         */
        fun bind(card: CardSummary) {
            itemBinding.apply {
                loadCardImage(card, getShouldFinishRequest())
                resourceTitle.text = card.cardTitle

                var ownerNameText : String? = card.ownerName
                if (ownerNameText == null) {
                    ownerNameText = ModelUtils.getUserDisplayName(card.ownerId)
                }
                ownerName.text = card.ownerName

                if (ownerNameText != null && !ownerNameText.isBlank()) {
                    ownerName.text = ownerNameText
                    ownerName.show()
                } else {
                    ownerName.hide()
                }

                // Tapping the row navigates to the card details screen for this card's id.
                root.onClick { val view = this
                    view.navigate(R.id.cardAction, NewCardDetailsFragment.newBundle(card.cardId))
                }
            }
        }
    }

    /**
     * Reuses the view holder and row layout of GroupsAdapter. The cast in onBindViewHolder holds
     * because onCreateViewHolder creates only that holder type.
     */
    inner class GroupAdapter(groupsSummary: List<GroupRecord.Adapter>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var groups: List<GroupRecord.Adapter>? = groupsSummary

        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return groups?.size ?: 0
        }


        override fun getItemId(position: Int): Long {
            // The stable id is the whole record's hashCode widened to Long, or 0 when the list is
            // null.
            return groups?.get(position)?.hashCode()?.toLong() ?:0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            groups?.let {
                holder as GroupsAdapter.GroupViewHolder
                holder.bind(it[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = GroupRowBinding.inflate(layoutInflater, parent, false)
            return GroupsAdapter.GroupViewHolder(itemBinding)
        }
    }

    companion object {
        /**
         * newInstance and newBundle write the same three argument keys. newBundle returns only the
         * arguments, with no fragment attached.
         */
        @JvmStatic
        fun newInstance(groupId: String, resourceType: Int, activityType: Int): GroupResourcesFragment {
            val fragment = GroupResourcesFragment()
            val args = Bundle()
            args.putString(EXTRA_GROUP_ID, groupId)
            args.putInt(EXTRA_RESOURCE_TYPE, resourceType)
            args.putInt(EXTRA_ACTIVITY_TYPE, activityType)
            fragment.arguments = args
            return fragment
        }

        fun newBundle(groupId: String, resourceType: Int, activityType: Int): Bundle {
            val args = Bundle()
            args.putString(EXTRA_GROUP_ID, groupId)
            args.putInt(EXTRA_RESOURCE_TYPE, resourceType)
            args.putInt(EXTRA_ACTIVITY_TYPE, activityType)
            return args
        }

        /**
         * The values of resourceType, which pick the endpoint, the title, the empty message and
         * the add-button behaviour.
         */
        const val RESOURCE_PAGES = 0
        const val RESOURCE_CARDS = 1
        const val RESOURCE_GROUPS = 2

        /**
         * The values of activityType, which pick the branch in loadData.
         */
        const val SHARED_WITH = 0
        const val OWNED_BY = 1

        private const val EXTRA_GROUP_ID = "groupId"
        private const val EXTRA_RESOURCE_TYPE = "resourceType"
        private const val EXTRA_ACTIVITY_TYPE = "activityType"

        /**
         * A page load starts once the last visible row is within this many rows of the end of a
         * full page.
         */
        private const val SCROLL_THRESHOLD = 15
        /**
         * The page size sent with every request. It is also compared with the item count to tell
         * whether the last page was full.
         */
        private const val LIMIT = 50
    }
}
