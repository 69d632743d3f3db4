/*
 * Shows the cards of one page as a two-column grid of card views, loaded from a local content
 * provider through a cursor loader. On start the fragment either fetches a shared-cards list or
 * asks the daily service to refresh read state; once that finishes it starts the loader. Each
 * finished cursor is turned into card records, which are sent to the page service in batches of
 * twenty to load extra parts before they reach the adapter. The adapter picks a view holder per
 * card type, and cached web views for the page are released on refresh and when the view is
 * destroyed.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.data.sqlitehelpers.CardSelectionBuilder
import com.selsavan.taka.data.sqlitehelpers.DailyDomoSelectionBuilder
import com.selsavan.taka.databinding.FragmentDailyDomoCardsBinding
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord
import com.selsavan.taka.services.DailyDomoService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardWebViewCache
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.viewholders.AppCardViewHolder
import com.selsavan.taka.viewholders.BaseCardViewHolder
import com.selsavan.taka.viewholders.ChartImageCardViewHolder
import com.selsavan.taka.viewholders.DavinciCardViewHolder
import com.selsavan.taka.viewholders.DocumentCardViewHolder
import com.selsavan.taka.viewholders.PollCardViewHolder
import com.selsavan.taka.viewholders.Recyclable
import com.selsavan.taka.viewholders.TableCardViewHolder
import com.selsavan.taka.views.SpacesItemDecoration
import javax.inject.Inject
import com.selsavan.taka.extensions.isFragmentGone

class SimpleCardListFragment : PageFragmentBase<FragmentDailyDomoCardsBinding>(FragmentDailyDomoCardsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    @Inject lateinit var dailyDomoService: DailyDomoService
    @Inject lateinit var imageUtils: ImageUtils
    @Inject lateinit var webViewCache: CardWebViewCache

    /**
     * Read once, on first use, from the arguments set by newInstance; requireArguments throws if
     * the fragment was built without them.
     */
    private val tileTitle: String? by lazy { requireArguments().getString(ARG_TITLE) }
    /**
     * True only for the one literal page id; it switches onStart to a different loading path that
     * never starts the loader.
     */
    private val isFreeSharePage: Boolean by lazy { "free_domo_shared_cards" == pageId }

    /**
     * Only the loader with id VIEW_TYPE_CARD_CHART fills the list, but the refresh spinner is
     * stopped for any loader that reaches the end of this method.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        if (this.isFragmentGone()) {
            return
        }
        when (loader.id) {
            VIEW_TYPE_CARD_CHART -> {

                hideLoadingState()

                val cards = ArrayList<PageCardAndStatsView>()

                val cardsBucket = ArrayList<PageCardAndStatsView>()

                // An empty cursor, or one that cannot move to its first row, shows the empty
                // message and hides the list instead.
                if (cursor.count > 0 && cursor.moveToFirst()) {
                    binding?.emptyMessage?.hide()
                    binding?.cardList?.show()

                    do {

                        val card = PageCardAndStatsViewRecord.buildFromCursor(cursor)
                        cardsBucket.add(card)

                        // Flushes once twenty rows are buffered; for example, 45 rows give calls
                        // with 20 and 20 inside the loop and 5 after it.
                        if (cardsBucket.size > 19) {
                            loadCardsInBucket(cardsBucket, cards)
                        }

                    } while (cursor.moveToNext())

                    if (cardsBucket.size > 0) {
                        loadCardsInBucket(cardsBucket, cards)
                    }

                    // The first load creates the adapter; later loads swap its list and redraw
                    // everything, so scroll position and holders are kept.
                    if (binding?.cardList?.adapter == null) {
                        binding?.cardList?.adapter = CardAdapter(cards)
                    } else {
                        (binding?.cardList?.adapter as CardAdapter).cards = cards
                        binding?.cardList?.adapter?.notifyDataSetChanged()
                    }

                } else {
                    binding?.emptyMessage?.show()
                    binding?.cardList?.hide()
                }
            }
        }
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    private fun hideLoadingState() = binding?.loading?.hide()

    /**
     * Sends the buffered cards' ids as one comma-joined string, then moves them to output and
     * empties the bucket so the next batch starts at zero; output therefore keeps cursor order.
     */
    private fun loadCardsInBucket(cardsBucket: ArrayList<PageCardAndStatsView>, output: ArrayList<PageCardAndStatsView>) {
        val fields = "metadata,drillPathURNs,dateInfo,datasources,slicers,shareRecord"
        DomoApplication.getApplicationComponent().pageService.loadCardExtraParts(cardsBucket.joinToString(",") { it.id() }, fields, true)
        output.addAll(cardsBucket)
        cardsBucket.clear()
    }

    /**
     * The title is set only when non-empty; the options menu is rebuilt in either case.
     */
    private fun onDisplay(activity: BaseActivity?) {
        if (!TextUtils.isEmpty(tileTitle)) {
            activity?.supportActionBar?.setTitle(tileTitle)
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * The branch is chosen by loader id: id 2 queries page content through the card selection
     * builder, any other id uses the daily selection builder and its own URI. This file only
     * starts id 4, so the second branch is the one taken here.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id == 2) {
            val builder: SelectionSelectionBuilder = CardSelectionBuilder(null, pageId).invoke()
            return CursorLoader(DomoApplication.get(), PageCardAndStatsView.PAGE_CONTENT_URI, null, builder.selection, builder.selectionArgs, "sortOrder")
        }

        val builder = DailyDomoSelectionBuilder(null, pageId).invoke()
        return CursorLoader(DomoApplication.get(), builder.uri, null, builder.selection, builder.selectionArgs, "sortOrder")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before injection and onDisplay, so later lifecycle methods can
        // rely on it being set.
        binding = FragmentDailyDomoCardsBinding.inflate(inflater, container, false)
        applicationComponent.inject(this)
        onDisplay(activity as BaseActivity?)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Web views cached for this page are let go once its views are gone.
        webViewCache.releaseWebViewsForPage(pageId)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (this.isFragmentGone()) {
            return
        }
        when (loader.id) {
            // Drops the adapter's list so it no longer holds rows from the reset cursor.
            VIEW_TYPE_CARD_CHART -> { (binding?.cardList?.adapter as? CardAdapter)?.cards = ArrayList() }
        }
    }

    override fun onRefresh() {
        // The id is copied into a local before the asynchronous call, and the callback uses that
        // copy.
        val pageId = pageId
        webViewCache.releaseWebViewsForPage(this.pageId)
        dailyDomoService.loadReadAndUnreadForId(pageId, false) {
            // The callback can arrive after the fragment has left, so the loader is only restarted
            // while the fragment is still attached and not destroyed.
            if (!this.isFragmentGone() && !isDestroyed) {
                initOrRestartLoader(VIEW_TYPE_CARD_CHART, null, this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The shared-cards path only hides the loading view when done; the loader is not started
        // here.
        if (isFreeSharePage) {
            DomoApplication.getApplicationComponent().pageService.loadFreeSharedCards {
                hideLoadingState()
            }
        } else {
            val pageId = pageId
            dailyDomoService.loadReadAndUnreadForId(pageId, false) {
                if (!this.isFragmentGone() && !isDestroyed) {
                    initOrRestartLoader(VIEW_TYPE_CARD_CHART, null, this)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two columns with 7 dp spacing, matching the grid span set on the next line.
        binding?.cardList?.addItemDecoration(SpacesItemDecoration(2, DisplayUtils.dpToPx(7f).toInt(), DisplayUtils.dpToPx(7f).toInt()))
        binding?.cardList?.layoutManager = GridLayoutManager(activity, 2)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
    }

    /**
     * When the fragment becomes visible while resumed, it sets the action bar title and menu
     * again, since another page may have changed them.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && isVisibleToUser) {
            onDisplay(activity as BaseActivity?)
        }
    }

    /**
     * Stable ids are enabled, so each card's id must be unique within the list.
     */
    inner class CardAdapter(cardsView: ArrayList<PageCardAndStatsView>) : RecyclerView.Adapter<BaseCardViewHolder>() {

        var cards: ArrayList<PageCardAndStatsView>

        init {
            setHasStableIds(true)
            cards = cardsView
        }

        override fun onBindViewHolder(viewHolder: BaseCardViewHolder, position: Int) {

            val view = cards[position]

            // Cards in this list are always bound with no page filters and with interactions
            // turned off.
            viewHolder.pageId = pageId
            viewHolder.pageFilters = null
            viewHolder.pageFiltersEnabled = false
            viewHolder.allowInteractions = false

            viewHolder.bind(view, null)
        }

        /**
         * All holder types share one inflated layout; anything not matched falls back to the
         * chart-image holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
            val binding = PageStackCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return when (viewType) {
                VIEW_TYPE_CARD_TABLE -> TableCardViewHolder(binding)
                VIEW_TYPE_CARD_POLL -> PollCardViewHolder(binding)
                VIEW_TYPE_CARD_DOC -> DocumentCardViewHolder(binding)
                VIEW_TYPE_CARD_DOMO_APP -> AppCardViewHolder(binding)
                VIEW_TYPE_CARD_DAVINCI_NOTEBOOK -> DavinciCardViewHolder(binding, null)
                else -> ChartImageCardViewHolder(binding)
            }
        }

        /**
         * Holders that implement Recyclable free their resources when their view goes back to the
         * pool.
         */
        override fun onViewRecycled(holder: BaseCardViewHolder) {
            super.onViewRecycled(holder)
            (holder as? Recyclable)?.recycle()
        }

        override fun getItemCount() = cards.size

        override fun getItemId(position: Int): Long = cards[position].id().toLong()

        /**
         * Checks run in order and the first match wins, so a card that passes several checks is
         * treated as a poll before a table, and so on down the list.
         */
        override fun getItemViewType(position: Int): Int {
            val view = cards[position]
            return when {
                CardTypeUtil.isPoll(view) -> VIEW_TYPE_CARD_POLL
                CardTypeUtil.isTable(view) -> VIEW_TYPE_CARD_TABLE
                CardTypeUtil.isDocument(view) -> VIEW_TYPE_CARD_DOC
                CardTypeUtil.isDomoApp(view) -> VIEW_TYPE_CARD_DOMO_APP
                CardTypeUtil.isDavinciOrOldNotebook(view.type(), view.metadataChartType()) -> VIEW_TYPE_CARD_DAVINCI_NOTEBOOK
                else -> VIEW_TYPE_CARD_CHART
            }
        }
    }

    companion object {

        private const val ARG_TITLE = "title"

        /**
         * View type ids for the adapter; VIEW_TYPE_CARD_CHART also serves as the loader id.
         */
        private const val VIEW_TYPE_CARD_POLL = 0
        private const val VIEW_TYPE_CARD_TABLE = 1
        private const val VIEW_TYPE_CARD_DOC = 2
        private const val VIEW_TYPE_CARD_DAVINCI_NOTEBOOK = 3
        private const val VIEW_TYPE_CARD_CHART = 4
        private const val VIEW_TYPE_CARD_DOMO_APP = 5

        @JvmStatic
        fun newInstance(title: String?, pageId: String? = null): SimpleCardListFragment {
            val fragment = SimpleCardListFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString("pageId", pageId)
            fragment.arguments = args
            return fragment
        }
    }
}
