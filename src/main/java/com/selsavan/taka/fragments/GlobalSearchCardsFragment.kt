/*
 * Shows card search results for a query that arrives as a SearchQueryEvent on the application
 * event bus. The typeahead requester is asked for card ids, and its response is joined into a
 * comma-separated id string that restarts a CursorLoader over the local card view. Loaded cursors
 * feed a CardAdapter wrapped in a HeaderRecyclerViewAdapter that carries a logo footer. Each query
 * first asks for FIRST_PAGE_SIZE results, and binding the last row of that page queues one larger
 * MAX_SIZE request, guarded by mLoadedAll. When created with returnCardId, tapping a card finishes
 * the host activity with the card id and title as its result.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.GlobalSearchCardSelectionBuilder
import com.selsavan.taka.databinding.FragmentGlobalSearchCardsBinding
import com.selsavan.taka.databinding.GlobalSearchTypeaheadCardRowBinding
import com.selsavan.taka.events.SearchQueryEvent
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.buzz.model.TypeaheadItem
import com.selsavan.taka.model.networkresponse.TypeaheadResponse
import com.selsavan.taka.services.CardAndPageTypeaheadRequester
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.SpanUtils
import com.selsavan.taka.viewholders.CardThumbnailViewHolder
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.LogoFooterView
import com.squareup.otto.Subscribe

class GlobalSearchCardsFragment : BaseFragment<FragmentGlobalSearchCardsBinding>(FragmentGlobalSearchCardsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Assigned in onViewCreated, so onSearchQueryEvent and CardAdapter must only run after the
     * view exists; bus registration in onResume ensures events come later.
     */
    private lateinit var typeAheadRequester: CardAndPageTypeaheadRequester
    /**
     * Read lazily from the arguments set by newInstance; requireArguments throws if the fragment
     * was created without arguments.
     */
    private val returnCardId: Boolean by lazy { requireArguments().getBoolean(ARG_RETURN_CARD_ID) }
    private var mLoadingImageView: LoadingImageView? = null
    private var mFooter: LogoFooterView? = null
    /**
     * Last query received, reused for the larger follow-up request and for bolding matches in card
     * names.
     */
    private var mQuery: String? = null
    /**
     * True once the MAX_SIZE request has been queued for the current query, so scrolling past the
     * first page does not request it again.
     */
    private var mLoadedAll = false

    private val cardService: CardService
        get() = DomoApplication.getApplicationComponent().cardService

    private val pageService: PageService
        get() = DomoApplication.getApplicationComponent().pageService

    override fun onCreateLoader(
            id: Int,
            args: Bundle?
    ) : Loader<Cursor> {

        // The bundle always comes from the typeahead response handler, which stores the joined id
        // list under this key.
        val globalSearchIds: String? = args!!.getString("bGlobalSearchIds")
        // Converts the comma-joined id list into the selection, selection arguments and sort order
        // used by the query below.
        val builder = GlobalSearchCardSelectionBuilder(globalSearchIds).invoke()

        return CursorLoader(
                DomoApplication.get(),
                CardAndFullJoinDataView.CONTENT_URI,
                null,
                builder.selection,
                builder.selectionArgs,
                builder.orderBy
        )
    }

    override fun onLoadFinished(
        loader: Loader<Cursor>,
        data: Cursor
    ) {
        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        if (loader.id == 30) {
            // The first load creates the wrapper and adds the footer; later loads only swap the
            // cursor, so the footer and the existing adapter are kept.
            var adapter = binding?.cardList?.adapter as HeaderRecyclerViewAdapter?
            if (adapter == null) {
                adapter = HeaderRecyclerViewAdapter(CardAdapter(data))
                adapter.setHasStableIds(true);
                adapter.addFooterView(mFooter)
                binding?.cardList?.setAdapter(adapter)
            } else {
                (adapter.wrappedAdapter as CardAdapter).swapCursor(data)
            }
            // Expects the loading indicator created for a non-empty query to exist; the footer's
            // loading state is cleared in case the larger page was being fetched.
            mLoadingImageView!!.stop()
            mFooter!!.setLoading(false)
        }
    }

    /**
     * Detaching the adapter leaves it null, so the next onLoadFinished builds a fresh wrapper and
     * footer.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        binding?.cardList?.setAdapter(null)
    }

    override fun onPause() {
        super.onPause()
        // Events are received only while resumed; queries posted while paused are missed.
        DomoApplication.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
    }

    /* ************
     EVENTS
   ************ */
    @Subscribe
    fun onSearchQueryEvent(event: SearchQueryEvent?) {
        // Scrolls to the top so new results are shown from their first row.
        binding?.cardList?.scrollToPosition(0)
        mQuery = event?.query
        // An empty query clears the list and shows the no-results text immediately, yet still
        // queues a request with the empty query.
        if (TextUtils.isEmpty(mQuery)) {
            binding?.emptyView?.show()
            binding?.emptyView?.text = resources.getString(R.string.buzz2_no_results)
            binding?.cardList?.setAdapter(null)
            typeAheadRequester.queueRequest("CARD", mQuery, FIRST_PAGE_SIZE)
        } else {
            binding?.emptyView?.hide()
            mLoadingImageView?.stop()
            // The previous indicator is stopped before a new one is attached to the container, so
            // only one runs at a time.
            mLoadingImageView = binding?.globalSearchContainer?.let { LoadingImageView(it) }
            typeAheadRequester.queueRequest("CARD", mQuery, FIRST_PAGE_SIZE)
            // Reset so that the larger page can be requested again for this new query.
            mLoadedAll = false
            mFooter!!.setLoading(false)
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        typeAheadRequester = CardAndPageTypeaheadRequester(this).apply {
            setOnResponse(
                    object : Action1<TypeaheadResponse> {
                        override fun run(typeahead: TypeaheadResponse?) {
                            // The response can arrive after the host activity has started
                            // finishing or was destroyed; touching views or loaders then is
                            // skipped.
                            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                                val idsBuilder = StringBuilder()
                                parseIds(typeahead, idsBuilder)
                                val loaderManager = LoaderManager.getInstance(this@GlobalSearchCardsFragment)
                                val globalSearchIds = idsBuilder.toString()
                                // An empty string means the response held no card with a usable
                                // id.
                                if (TextUtils.isEmpty(globalSearchIds)) {
                                    binding?.emptyView?.show()
                                    binding?.emptyView?.text = resources.getString(R.string.buzz2_no_results)

                                    // pause cursor loading by removing loaders
                                    if (loaderManager.getLoader<Cursor>(30) != null) {
                                        // Destroying the loader also triggers onLoaderReset, which
                                        // detaches the adapter, so stale rows from the previous
                                        // query disappear.
                                        loaderManager.destroyLoader(30)
                                    }

                                    // remove progress bar
                                    mLoadingImageView?.stop()
                                } else {
                                    binding?.emptyView?.hide()
                                    // Asks the services to load the cards and their stats for
                                    // these ids; the loader then queries the local view.
                                    pageService.loadCards(globalSearchIds)
                                    cardService.loadStats(globalSearchIds, false, true)
                                    val bundle = Bundle()
                                    bundle.putString("bGlobalSearchIds", globalSearchIds)
                                    // Loader id 30 is the only id onLoadFinished handles, so it
                                    // must stay the same in both places.
                                    initOrRestartLoader(30, bundle, this@GlobalSearchCardsFragment)
                                }
                            }

                        }

                        // Joins non-empty ids with commas; for example ids "12", "" and "34" give
                        // "12,34", and a null card array leaves the builder empty.
                        private fun parseIds(
                                typeahead: TypeaheadResponse?,
                                idsBuilder: StringBuilder
                        ) {
                            val cards: Array<TypeaheadItem>? = typeahead?.cards
                            if (cards != null) {
                                // Resolves the service once through the getter instead of once for
                                // each card.
                                val cardService: CardService = cardService
                                val cardsLength: Int = cards.size
                                for (i in 0 until cardsLength) {
                                    val cardResponse = cards[i]
                                    val cardId = cardResponse.id
                                    if (cardId != null && cardId.isNotEmpty()) {
                                        if (idsBuilder.isNotEmpty()) {
                                            idsBuilder.append(",")
                                        }
                                        idsBuilder.append(cardId)
                                        // Creates an empty record for each id, in the same order
                                        // as the ids are joined.
                                        cardService.createEmpty(cardId)
                                    }
                                }
                            }
                        }
                    }
            )
        }

        // The list must have a layout manager before an adapter is set in onLoadFinished.
        binding?.cardList?.layoutManager = LinearLayoutManager(activity)
        // Without an item animator, cursor swaps redraw rows in place.
        binding?.cardList?.itemAnimator = null
        if (activity != null) {
            // The footer is only built when attached to an activity; otherwise mFooter stays null,
            // and later uses with !! would throw.
            mFooter = LogoFooterView(activity!!)
        }
    }

    /**
     * Binds each cursor row to a card thumbnail row; stable ids are turned on here and on the
     * wrapping adapter.
     */
    inner class CardAdapter constructor(cursor: Cursor?) : CursorRecyclerViewAdapter<CardAdapter.CardSearchViewHolder>(cursor) {

        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(
                viewHolder: CardSearchViewHolder,
                cursor: Cursor
        ) {
            // With FIRST_PAGE_SIZE 10, binding the row at position 9 queues a request for up to
            // 100 cards; mLoadedAll makes this happen at most once until the next non-empty query.
            if (cursor.position == FIRST_PAGE_SIZE - 1 && !mLoadedAll) {
                mLoadedAll = true
                mFooter!!.setLoading(true)
                typeAheadRequester.queueRequest("CARD", mQuery, MAX_SIZE)
            }

            // Reads the row the cursor is positioned on; !! requires every row to build a record.
            val data: CardAndFullJoinDataView = CardAndFullJoinDataViewRecord.buildFromCursor(cursor)!!
            viewHolder.bind(data)
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): CardSearchViewHolder {
            val binding = GlobalSearchTypeaheadCardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CardSearchViewHolder(binding)
        }

        inner class CardSearchViewHolder(itemBinding: GlobalSearchTypeaheadCardRowBinding) : CardThumbnailViewHolder(itemBinding) {
            /**
             * Returning null keeps the base view holder's own click handling whenever returnCardId
             * is false.
             */
            override fun overridingCardClickListener(): CardThumbnailViewHolder.CardClickedListener? {
                return if (returnCardId) {
                    object : CardThumbnailViewHolder.CardClickedListener {
                        override fun onClick(
                                view: View,
                                card: Card?
                        ) {
                            val activity: Activity? = activity
                            // Sets a result only if the fragment is still attached and its
                            // activity is present.
                            if (!this@GlobalSearchCardsFragment.isFragmentGone() && activity != null) {
                                val resultIntent = Intent()
                                val bundle = Bundle()
                                bundle.putString("bCardId", CardUtils.getCardId(card))
                                // The card must not be null here, because its title is read with
                                // !!.
                                bundle.putString("bCardText", card!!.title())
                                resultIntent.putExtras(bundle)
                                activity.setResult(Activity.RESULT_OK, resultIntent)
                                activity.finish()
                            }
                        }
                    }
                } else {
                    null
                }
            }

            override fun setCardNameText(
                    textView: TextView?,
                    name: String?
            ) {
                // Bolds the parts of the card name that match the current query.
                SpanUtils.applySpanStyle(textView, name, mQuery, StyleSpan(Typeface.BOLD))
            }
        }
    }

    companion object {

        private const val ARG_RETURN_CARD_ID = "returnCardId"
        /**
         * Size of the first typeahead request and the row position that triggers the larger one.
         */
        private const val FIRST_PAGE_SIZE = 10
        private const val MAX_SIZE = 100

        /**
         * The only shown place that sets ARG_RETURN_CARD_ID, which decides whether a tap returns a
         * result to the activity.
         */
        fun newInstance(returnCardId: Boolean): GlobalSearchCardsFragment {
            val args = Bundle()
            args.putBoolean(ARG_RETURN_CARD_ID, returnCardId)

            val fragment = GlobalSearchCardsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
