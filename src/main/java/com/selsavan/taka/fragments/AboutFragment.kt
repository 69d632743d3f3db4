/*
 * Shows the details of one card as a single RecyclerView list built from several local sources.
 * Four cursor loaders (ids 10 to 13) query the card join view and the viewed, access and favorite
 * rows of CardStat. Meanwhile, injected services are asked to refresh stats, owners, subscriptions
 * and data sources. Each loader result, and each finished approval-details request, goes through
 * combineAndSwapCursors. That method rebuilds one SortedMergeCursor from fixed tagged rows plus
 * whichever stat cursors have arrived, and hands it to the inner AboutViewAdapter, which maps each
 * row's type tag to a view holder. With lazyLoad the loaders wait for forceLazyFragmentToLoad, and
 * limitedView drops the stat, owner and certification parts.
 */
package com.selsavan.taka.fragments

import android.app.Activity.RESULT_OK
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.databinding.AboutFragmentDetailsOwnerBinding
import com.selsavan.taka.databinding.AboutFragmentPeopleListBinding
import com.selsavan.taka.databinding.CertificationDetailsBinding
import com.selsavan.taka.databinding.FragmentAboutBinding
import com.selsavan.taka.databinding.FragmentCardDetailsBinding
import com.selsavan.taka.events.RegisterScrollingChildEvent
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.allOwners
import com.selsavan.taka.viewholders.AboutFragmentCardDetailsViewHolder
import com.selsavan.taka.viewholders.AboutFragmentDetailsViewHolder
import com.selsavan.taka.viewholders.AboutFragmentPeopleListViewHolder
import com.selsavan.taka.viewholders.AboutViewHolderBase
import com.selsavan.taka.viewholders.CertificationViewHolder
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

/**
 * Acts as its own loader callback and swipe-refresh listener. The cursor and card fields below
 * outlive single callbacks, so each rebuild can include results delivered earlier by other
 * loaders.
 */
class AboutFragment : BaseFragment<FragmentAboutBinding>(FragmentAboutBinding::class.java),
        LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, LazyFragment {

    /**
     * The four services are filled by applicationComponent.inject in onCreateView. Since they are
     * lateinit, any use before that throws.
     */
    @Inject
    lateinit var pageService: PageService

    @Inject
    lateinit var cardService: CardService

    @Inject
    lateinit var dataSourceService: DataSourceService

    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * Set to true once approval details have been requested or judged unnecessary. Until then
     * combineCursors leaves out the type 61 certification row.
     */
    private var certificationDetailsLoaded = false
    /**
     * Stays null unless a certified or pending card's approval request returns Result.Ok;
     * CertificationViewHolder receives whatever is here at bind time.
     */
    private var cardApprovalDetails: ApprovalDetails? = null

    /**
     * On a successful approvals activity, asks the NewCardContainerFragment two levels up, reached
     * through CardTabsFragment, to refresh. If either parent has another type, nothing happens.
     */
    private val approvalsActionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK) {
            (parentFragment as? CardTabsFragment)?.let { tabs ->
                (tabs.parentFragment as? NewCardContainerFragment)?.let { container ->
                    container.onRefresh()
                }
            }
        }
    }

    /**
     * After a successful certify activity, reloads the card's "certification" extra part. The
     * snackbar is shown only if an activity still exists and the fragment is not gone, because the
     * callback can arrive after the UI is torn down.
     */
    private val certifyEntityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK) {
            this.cardId?.let { cardId ->
                pageService.loadCardExtraParts(cardId, null, "certification", false) {
                    activity?.let { activity ->
                        if(!isFragmentGone()) {
                            Snackbar.make(activity.findViewById(android.R.id.content), R.string.certification_success, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Read on first access from the arguments set by newInstance; requireArguments throws if the
     * fragment was built without them.
     */
    private val cardId : String? by lazy {
        requireArguments().getString(ARG_CARD_ID)
    }

    private val lazyLoad : Boolean  by lazy {
        requireArguments().getBoolean(ARG_LAZY_LOAD)
    }

    private val limitedView : Boolean  by lazy {
        requireArguments().getBoolean(ARG_LIMITED_VIEW)
    }

    /**
     * Becomes true in forceLazyFragmentToLoad; until then, setting cardViewState only stores the
     * value.
     */
    private var hasLoaded = false

    /**
     * Each stat cursor stays null until its loader first finishes, so combineCursors adds only the
     * ones already delivered.
     */
    private var favoritesCursor: TypedCursor? = null
    private var accessCursor: TypedCursor? = null
    private var viewsCursor: TypedCursor? = null

    private var card: CardAndFullJoinDataView? = null

    var cardViewState: CardViewState? = null
        set(cardViewState) {
            // After the first forced load, a new state re-runs loadFragment(true). The state
            // reaches the adapter on the next combineAndSwapCursors.
            field = cardViewState
            if (hasLoaded) {
                loadFragment(true)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection comes before super builds the view, because onViewCreated already calls the
        // injected services.
        applicationComponent.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fragmentAboutList?.layoutManager = LinearLayoutManager(activity)
        // No item animator, so swapping in a whole rebuilt cursor does not animate every row.
        binding?.fragmentAboutList?.itemAnimator = null
        binding?.fragmentAboutList?.setEmptyView(binding?.emptyView)
        setupSwipeRefreshLayout(binding?.aboutSwipeRefreshLayout)
        binding?.aboutSwipeRefreshLayout?.setOnRefreshListener(this)
        if(!lazyLoad) {
            //load data now if lazyLoad not set, otherwise wait for forceLazyFragmentToLoad
            cardService.loadStats(cardId, true, true)
            loadCardOwners(true)
        }
    }

    /**
     * Does nothing when cardId is null, and forwards useCache unchanged to the page service.
     */
    private fun loadCardOwners(useCache: Boolean) {
        this.cardId?.let {
            pageService.loadCardExtraParts(it, "owners", useCache)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a page that is both visible and resumed posts its list as the scrolling child.
        if (isVisibleToUser && isResumed) {
            DomoApplication.post(RegisterScrollingChildEvent(binding?.fragmentAboutList))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the same loader ids loadFragment may start: 13 always, and 10 to 12 only
        // outside limited view.
        with(LoaderManager.getInstance(this)) {
            destroyLoader(13)
            if(!limitedView) {
                destroyLoader(10)
                destroyLoader(11)
                destroyLoader(12)
            }
        }
        binding?.fragmentAboutList?.setAdapter(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null// let go of the big piggy binding
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // A null cardId becomes "0", so the selection arguments below never hold a null card id.
        val cardId = this.cardId ?: "0"
        return when (id) {
            // Card row for the current user. loadFragment starts this loader only when that user
            // id is not null.
            13 -> {
                val currentUser = DomoApplication.getCurrentUser()
                val userId = currentUser?.id
                CursorLoader(DomoApplication.get(), CardAndFullJoinDataView.CONTENT_URI, null,
                        "id=? AND userId=?", arrayOf(cardId, userId), null).apply {
                    setUpdateThrottle(1000L) // at most, update every 1s
                }
            }
            // Loaders 12, 11 and 10 select this card's CardStat rows flagged favorite, access and
            // viewed; any other id falls back to the favorite query.
            12 -> CursorLoader(DomoApplication.get(), CardStat.CONTENT_URI, null, "cardId=? and favorite=?",
                    arrayOf(cardId, "1"), null)
            11 -> {
                CursorLoader(DomoApplication.get(), CardStat.CONTENT_URI, null, "cardId=? and access=?",
                        arrayOf(cardId, "1"), null)
            }
            10 -> {
                CursorLoader(DomoApplication.get(), CardStat.CONTENT_URI, null, "cardId=? and viewed=?",
                        arrayOf(cardId, "1"), null)
            }
            else -> CursorLoader(DomoApplication.get(), CardStat.CONTENT_URI, null, "cardId=? and favorite=?",
                    arrayOf(cardId, "1"), null)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if(isFragmentGone()) {
            //no UI to update
            return
        }
        val id = loader.id
        // Any loader result ends the swipe-refresh spinner.
        binding?.aboutSwipeRefreshLayout?.isRefreshing = false
        when(id){
            13 -> {
                // An empty cursor keeps the previously built card, and the final
                // combineAndSwapCursors still runs.
                if (cursor?.moveToFirst() == true) {
                    this.card = CardAndFullJoinDataViewRecord.buildFromCursor(cursor)
                    this.card?.let {
                        val cardSubscriptions = CardUtils.getSubscriptions(it)
                        if (cardSubscriptions.isNotEmpty()) {//we have valid subscriptions for this card from the JOIN
                            for (cardSubscription in cardSubscriptions) {
                                dataSourceService.loadDataSource(cardSubscription.dataSourceId(), true, null)
                            }
                        } else { //no subscriptions returned, load them through the page service
                            pageService.loadCardSubscriptions(cardId, true)
                        }
                        //if this card is certified or pending we should get approval details
                        if(!CardTypeUtil.isNotebook(it) && !limitedView && (it.datasourceIsSampleData() != true)) {
                            // Reached only for cards that are not notebooks, not in limited view
                            // and not sample data. Otherwise certificationDetailsLoaded keeps its
                            // value and no type 61 row is added.
                            when (it.certifiedState()) {
                                CertificationStates.CERTIFIED,
                                CertificationStates.PENDING -> {
                                    // Approval details come back in a coroutine, so the list is
                                    // rebuilt a second time when the call returns. A failed
                                    // request still marks details as loaded and leaves
                                    // cardApprovalDetails unchanged.
                                    launch {
                                        val approvalDetailsResponse = approvalService.requestApprovalDetails(false, it.certificationRequestId())
                                        if (approvalDetailsResponse is Result.Ok) {
                                            cardApprovalDetails = approvalDetailsResponse.value.data?.approvalDetails
                                        }
                                        certificationDetailsLoaded = true
                                        combineAndSwapCursors()
                                    }
                                }
                                CertificationStates.NOT_CERTIFIED,
                                CertificationStates.EXPIRED,
                                CertificationStates.REQUESTED -> {
                                    certificationDetailsLoaded = true
                                    combineAndSwapCursors()
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                // Tags 7, 8 and 9 mark the viewed, access and favorite rows. onCreateViewHolder
                // sends all three to the people-list holder, and only 8 sets its last flag.
                viewsCursor = AllowEmptyTypedCursor(cursor, 7)
            }
            11 -> {
                accessCursor = AllowEmptyTypedCursor(cursor, 8)
            }
            12 -> {
                favoritesCursor = AllowEmptyTypedCursor(cursor, 9)
            }
        }
        // Runs for every loader id, so a card row can cause two rebuilds: one here and one when
        // the approval coroutine finishes.
        combineAndSwapCursors()
    }

    private fun combineAndSwapCursors() {
        // Never null here, because combineCursors always adds the type 10 entry.
        val combinedCursors = combineCursors
        // The first call creates the adapter. Later calls push the latest card and view state
        // before swapping in the rebuilt cursor, so rebinding sees current values.
        if(binding?.fragmentAboutList?.adapter != null){
            (binding?.fragmentAboutList?.adapter as AboutViewAdapter).apply {
                setCard(card)
                setCardViewState(this@AboutFragment.cardViewState)
                swapCursor(combinedCursors)
            }
        } else {
            //there is no list adapter yet
            binding?.fragmentAboutList?.setAdapter(getAdapter(combinedCursors, card, cardViewState))
        }
    }

    private fun getAdapter(combinedCursors: SortedMergeCursor?, card: CardAndFullJoinDataView?, cardViewState: CardViewState?) : AboutViewAdapter {
        return AboutViewAdapter(combinedCursors!!, card, cardViewState)
    }

    private val combineCursors: SortedMergeCursor?
        get() {
            // Entries are added in this order: 62 card details (only once a card is built), 6
            // owners, 61 certification, the delivered stat cursors, then 10. For example, a full
            // view with a card, finished certification and all three stats gives seven cursors. A
            // limited view with no card yet gives only the type 10 entry.
            val typedCursorList: MutableList<TypedCursor> = ArrayList(6)
            card?.let {
                // add the card details
                typedCursorList.add(AllowEmptyTypedCursor(null, 62))
            }
            if (!limitedView) {
                // add the owner details
                typedCursorList.add(AllowEmptyTypedCursor(null, 6))
                // check if we want to add certification item
                if (certificationDetailsLoaded) {
                    typedCursorList.add(AllowEmptyTypedCursor(null, 61))
                }
                // add the people counts from the various stats in the db
                if (viewsCursor != null) {
                    typedCursorList.add(viewsCursor!!)
                }
                if (accessCursor != null) {
                    typedCursorList.add(accessCursor!!)
                }
                if (favoritesCursor != null) {
                    typedCursorList.add(favoritesCursor!!)
                }
            }
            typedCursorList.add(AllowEmptyTypedCursor(null, 10))
            // Given the unconditional add above, the size check always takes the first branch;
            // LeftThenRightSortStrategy decides how rows of the tagged cursors are ordered in the
            // merge.
            return if(typedCursorList.size != 0) SortedMergeCursor(LeftThenRightSortStrategy(), *typedCursorList.toTypedArray<TypedCursor>()) else null
        }

    /**
     * Clears the adapter's cursor because the loader is about to make its data unavailable.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if(isFragmentGone()) {
            //no UI to update
            return
        }
        (binding?.fragmentAboutList?.adapter as CursorRecyclerViewAdapter<*>?)?.swapCursor(null)
    }

    /**
     * Swipe refresh reloads stats and owners with the last argument false, matching
     * loadCardOwners(false). The spinner is cleared in onLoadFinished.
     */
    override fun onRefresh() {
        cardService.loadStats(cardId, true, false)
        loadCardOwners(false)
    }

    override fun forceLazyFragmentToLoad() {
        // hasLoaded is set first so that later cardViewState changes trigger reloads.
        // loadFragment(false) already calls loadStats outside limited view, so the call below
        // repeats it with the same arguments.
        hasLoaded = true
        loadFragment(false)
        if(!limitedView) {
            cardService.loadStats(cardId, true, false)
        }
    }

    private fun loadFragment(useCache: Boolean) {
        val currentUser = DomoApplication.getCurrentUser()
        // Without a current user id, loader 13 is never started, so no card, card-details or
        // certification row appears.
        if(currentUser?.id != null){
            initOrRestartLoader(13, null, this)
        }
        if(!limitedView) {
            initOrRestartLoader(10, null, this)
            initOrRestartLoader(11, null, this)
            initOrRestartLoader(12, null, this)
            cardService.loadStats(cardId, true, useCache)
            loadCardOwners(useCache)
        }
    }

    /**
     * Keeps its own copies of card and view state, which are replaced through setCard and
     * setCardViewState before each cursor swap.
     */
    inner class AboutViewAdapter(data: Cursor, private var mCard: CardAndFullJoinDataView?,
                                 private var cardViewState: CardViewState?) : CursorRecyclerViewAdapter<AboutViewHolderBase>(data), CertificationViewHolder.CertificationActionListener {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutViewHolderBase {
            val holder: AboutViewHolderBase
            val inflater = LayoutInflater.from(parent.context)
            // The mapping is 6 to owner details, 10 to a plain domo_row layout, 61 to a
            // certification holder wired to this fragment's coroutine scope and both activity
            // launchers, and 62 to card details. Every other type, including 7 to 9, goes to the
            // people list.
            holder = when(viewType){
                6 ->
                        AboutFragmentDetailsViewHolder(AboutFragmentDetailsOwnerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                10 ->
                        AboutViewHolderBase(inflater.inflate(R.layout.domo_row, parent, false))
                61 ->
                        CertificationViewHolder(CertificationDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                                "CARD", cardId?: "0", this,
                                with(DomoCoroutines) { this@AboutFragment.fragmentCoroutineScope() },
                                    approvalsActionLauncher, certifyEntityLauncher)
                62 ->
                        AboutFragmentCardDetailsViewHolder(FragmentCardDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else ->  AboutFragmentPeopleListViewHolder(AboutFragmentPeopleListBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewType, viewType == 8)
            }
            return holder
        }

        /**
         * Both certification callbacks repeat a swipe refresh.
         */
        override fun certificationRemoved() {
            onRefresh()
        }

        override fun certificationCancelled() {
            onRefresh()
        }

        override fun getItemId(position: Int): Long {
            // keep ids unique across view types
            val viewType = getItemViewType(position)
            // Offsets the base id by viewType times 1,000,000, so equal ids from different cursors
            // stay distinct under stable ids. For example, base id 5 becomes 61000005 as type 61
            // and 7000005 as type 7.
            return super.getItemId(position) + viewType * 1000000
        }

        override fun getItemViewType(position: Int): Int {
            // The type comes from the merged cursor's tag for that position; the !! throws if the
            // adapter has no cursor.
            return (cursor as SortedMergeCursor?)!!.getViewType(position)
        }

        override fun onBindViewHolder(holder: AboutViewHolderBase, cursor: Cursor) {
            // Only people-list holders get the row's underlying typed cursor. The other holders
            // bind from the card, view state and approval details, and type 10 rows are left
            // unbound.
            val typedCursor = (cursor as SortedMergeCursor).cursor
            if (holder is AboutFragmentDetailsViewHolder) {
                holder.bindWithData(mCard, limitedView, cardViewState)
            } else if (holder is AboutFragmentPeopleListViewHolder) {
                holder.setCursor(typedCursor)
            } else if (holder is CertificationViewHolder) {
                holder.bindWithData(mCard, mCard?.allOwners(), cardApprovalDetails)
            } else if (holder is AboutFragmentCardDetailsViewHolder) {
                holder.bindWithData(mCard, cardViewState)
            }
        }

        fun setCard(card: CardAndFullJoinDataView?) {
            mCard = card
        }

        fun setCardViewState(cardViewState: CardViewState?) {
            this.cardViewState = cardViewState
        }

        init {
            // Stable ids depend on the offset ids from getItemId.
            setHasStableIds(true)
        }
    }

    companion object {
        private const val ARG_CARD_ID = "cardId"
        private const val ARG_LAZY_LOAD = "lazyLoad"
        private const val ARG_LIMITED_VIEW = "limitedView"
        /**
         * limitedView defaults to false, and all three values are read lazily from these
         * arguments.
         */
        fun newInstance(cardId: String, lazyLoad: Boolean, limitedView: Boolean = false): AboutFragment {
            val fragment = AboutFragment()
            val args = Bundle()
            args.putString(ARG_CARD_ID, cardId)
            args.putBoolean(ARG_LAZY_LOAD, lazyLoad)
            args.putBoolean(ARG_LIMITED_VIEW, limitedView)
            fragment.arguments = args
            return fragment
        }

    }
}
