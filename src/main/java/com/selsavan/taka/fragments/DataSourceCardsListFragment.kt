/*
 * Shows, in a swipe-to-refresh list, the cards subscribed under one data source whose id comes
 * from the fragment arguments. Once the activity exists, dependencies are injected, a cursor
 * loader queries the card table, and the service is asked to load that data source's cards. Each
 * finished load stops the refresh spinner and swaps the cursor into the existing adapter or
 * creates one. A pull to refresh clears the Picasso cache and asks the service again.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.DatasourceCardRowBinding
import com.selsavan.taka.databinding.FragmentDatasourceCardsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.viewholders.CardThumbnailViewHolder
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools
import javax.inject.Inject

class DataSourceCardsListFragment : BaseFragment<FragmentDatasourceCardsBinding>(FragmentDatasourceCardsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var dataSourceService: DataSourceService

    /**
     * Read lazily on first use. requireArguments throws if the fragment has no arguments, and a
     * missing key yields null.
     */
    private val dataSourceId: String? by lazy {
        requireArguments().getString(ARG_DATASOURCE_ID)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must come before the service call below, or the lateinit property throws on
        // access.
        applicationComponent.inject(this)
        initOrRestartLoader(0x43, null, this)
        dataSourceService.loadDataSourceCards(dataSourceId, false, true, null)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The subquery keeps only cards whose ids appear in subscriptions_view for this data
        // source, bound through the single argument.
        return CursorLoader(DomoApplication.get(), Card.CONTENT_URI, null,
                "id in (select subscriptionCardId from subscriptions_view where dataSourceId=?) and id not LIKE 'id_%'", arrayOf(dataSourceId), null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Returning early keeps a late load from touching a view that no longer exists.
        if (isFragmentGone()) return

        binding?.swipeRefreshLayout?.isRefreshing = false

        // A null cursor leaves the current adapter and its rows unchanged.
        if (cursor != null) {
            // Reusing the adapter with swapCursor avoids rebuilding the list on every reload.
            val adapter = binding?.cardsRecycler?.adapter as? DataSourceCardsViewHolderAdapter
            if (adapter != null) {
                adapter.swapCursor(cursor)
            } else {
                binding?.cardsRecycler?.adapter = DataSourceCardsViewHolderAdapter(cursor)
            }
        }
    }

    /**
     * Nothing is released here, so the adapter keeps its last cursor.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onRefresh() {
        // Cached images are dropped so thumbnails bound after the reload are fetched again.
        PicassoTools.clearCache(Picasso.get())
        dataSourceService.loadDataSourceCards(dataSourceId, false, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.cardsRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.cardsRecycler?.itemAnimator = null
        binding?.cardsRecycler?.emptyView = binding?.columnsEmptyView
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
    }

    inner class DataSourceCardsViewHolderAdapter(data: Cursor) : CursorRecyclerViewAdapter<CardThumbnailViewHolder>(data) {

        init {
            // Stable ids let RecyclerView match rows across cursor swaps.
            setHasStableIds(true)
        }

        override fun onBindViewHolder(viewHolder: CardThumbnailViewHolder?, cursor: Cursor?) {
            // The record is built from the row the cursor is on, and !! throws if the builder
            // returns null.
            val card = CardAndFullJoinDataViewRecord.buildFromCursor(cursor)
            (viewHolder as CardThumbnailViewHolder).bind(card!!)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardThumbnailViewHolder {
            val view = DatasourceCardRowBinding.inflate(layoutInflater, parent, false)
            return CardThumbnailViewHolder(view)
        }
    }

    companion object {
        const val ARG_DATASOURCE_ID = "dataSourceId"

        /**
         * The id is stored under ARG_DATASOURCE_ID, the key the lazy property reads back.
         */
        fun newInstance(dataSourceId: String): DataSourceCardsListFragment {
            val fragment = DataSourceCardsListFragment()
            val bundle = Bundle()
            bundle.putString(ARG_DATASOURCE_ID, dataSourceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
