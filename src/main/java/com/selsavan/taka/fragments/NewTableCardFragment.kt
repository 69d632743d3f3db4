/*
 * Displays a table card, with one extra pass the first time a sumo-type card arrives. That pass
 * loads table data under a separate "_firstLoad" id, reads the stored metadata row for it, and
 * applies the saved column filters to the parent container and the date range to cardViewState. It
 * then calls onCardUpdated again, and because card is now set it takes the normal branch. The
 * normal branch builds a fresh SumoTable with a 1000-row limit, requests table data for the
 * current view state, and binds the table to the table view. The SumoTable in use is destroyed
 * when it is replaced and in onDestroy.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.cache.CacheRegistry
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.FragmentNewTableCardBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord
import com.selsavan.taka.model.contracts.TableMetadata
import com.selsavan.taka.model.contracts.TableMetadataRecord
import com.selsavan.taka.model.networkresponse.SumoTableDataResponse
import com.selsavan.taka.model.sumotable.SumoTable
import com.selsavan.taka.model.sumotable.SumoTableBuilder
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.views.analyzer.Analyzer

class NewTableCardFragment : NewCardFragment<FragmentNewTableCardBinding>(FragmentNewTableCardBinding::class.java) {

    private var card: CardAndFullJoinDataView? = null
    private var sumoTable: SumoTable? = null

    override fun hasCardChanged(card: CardAndFullJoinDataView): Boolean {
        // Only the summary number and its label are compared, so changes to other card fields are
        // not redrawn unless a refresh is under way.
        return this.card == null || this.card!!.summaryNumber() != card.summaryNumber() || this.card!!.summaryNumberLabel() != card.summaryNumberLabel() || isRefreshing()
    }

    /**
     * Handles a card update.
     * TODO: improve distinction on type of table (Sumo v. analyzer)
     * @param card
     * @param trigger
     */
    override fun onCardUpdated(card: CardAndFullJoinDataView, trigger: String?) {

        // card is null only on the first update, so the saved-filter pass runs at most once per
        // instance; card is set before the load so the later re-entry takes the else branch.
        if (this.card == null && CardTypeUtil.isSumoTable(card)) {
            this.card = card
            loadSumoSavedFilters(card)
        } else {
            this.card = card
            // If the first subscription has no data source id, no table is built or bound and
            // neither cardLoadComplete nor onRenderComplete is called.
            val firstSubscription: SubscriptionsAndDataSourceViewRecord.Adapter? = CardUtils.getFirstSubscription(cardId)
            val tableDataSourceId: String? = firstSubscription?.dataSourceId()
            initDatasourceIds()
            setupPdp()

            if (!TextUtils.isEmpty(tableDataSourceId)) {

                // The previous table is destroyed before it is replaced, so only one SumoTable is
                // alive per fragment.
                sumoTable?.destroy()
                sumoTable = SumoTableBuilder()
                        .context(activity)
                        .rowLimit(1000)
                        .filterActionCallback(getFilterActionCallback(card))
                        .applyFormatting(true)
                        .build()

                // TODO: deprecate force legacy operator
                val filters: Array<ColumnFilter>? = Analyzer.filtersFor(cardViewState, false)?.toTypedArray()
                FilterUtils.forceLegacyOperatorNameOnColumnFilter(filters)
                // With no uniqueId, nothing is loaded or bound.
                uniqueId?.let {
                    val loadContext: CardLoadContext = CardLoadContext("android_detail", null, "filter_update")
                    // Falls back to false when the parent is not a NewCardContainerFragment.
                    val isEndOfDrill = (parentFragment as? NewCardContainerFragment)?.isEndOfDrill
                            ?: false
                    CardUtils.loadTableData(
                            true,
                            it,
                            cardId,
                            isEndOfDrill,
                            card,
                            cardViewState,
                            null,
                            loadContext,
                            null,
                            resources.defaultLocale,
                            object : CardUtils.TableLoadedCallback {

                                override fun tableLoaded() {
                                    // The load may finish after the fragment has gone, so the
                                    // callback stops before touching it.
                                    if (isFragmentGone()) {
                                        return
                                    }

                                    cardLoadComplete()
                                    // Posting to the main looper runs onRenderComplete on the main
                                    // thread in a later message, whatever thread tableLoaded was
                                    // called on.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.post { onRenderComplete() }
                                }

                            })
                    // The bind uses the same uniqueId as the load above, pairing the table view
                    // with that load's results.
                    sumoTable!!.bind(it, tableDataSourceId, binding?.tableView, cardIsDrillable(card))
                }
            }
        }
    }

    /**
     * Only the first row is read; a null or empty cursor, or empty metadata, leaves filters and
     * view state unchanged.
     */
    private fun applySumoMetadata(cursor: Cursor?) {
        if (cursor != null && cursor.moveToFirst()) {
            val tableMetadataRecord = TableMetadataRecord.wrapCursor(cursor)
            val serializedMetadata = tableMetadataRecord.metadata()
            if (!TextUtils.isEmpty(serializedMetadata)) {
                val metadata = DomoApplication.getGsonWithTypeAdapters().fromJson(serializedMetadata, SumoTableDataResponse::class.java)
                // Saved filters are enabled and then handed to the parent container, which keeps
                // the drill filters.
                metadata.filters?.let {
                    FilterUtils.enableColumnFilters(it)
                    addNonNullDrillFilters(it)
                }

                metadata.dateRangeFilter?.let {
                    cardViewState.dateRangeFilter = it
                }
            }
        }
    }

    private fun addNonNullDrillFilters(filters: Array<ColumnFilter>) {
        (parentFragment as? NewCardContainerFragment)?.addFilters(listOf(*filters))
    }

    override fun onDestroy() {
        super.onDestroy()
        sumoTable?.destroy()
        sumoTable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerScrollingView(binding?.tableView)
    }

    private fun loadSumoSavedFilters(card: CardAndFullJoinDataView) {
        uniqueId?.let { loadUniqueId ->
            val isEndOfDrill = (parentFragment as? NewCardContainerFragment)?.isEndOfDrill
                    ?: false
            // A separate id keeps this first load's metadata row apart from later loads made under
            // the plain uniqueId.
            val _filterCardLoadId = loadUniqueId + "_firstLoad"
            val loadContext: CardLoadContext = CardLoadContext("android_detail", null, "initial_load")
            // Passes null where the later load passes cardViewState, because the saved filters
            // have not been applied yet.
            CardUtils.loadTableData(
                    true,
                    _filterCardLoadId,
                    cardId,
                    isEndOfDrill,
                    card,
                    null,
                    null,
                    loadContext,
                    null,
                    resources.defaultLocale,
                    object : CardUtils.TableLoadedCallback {

                        override fun tableLoaded() {
                            if (isFragmentGone()) {
                                return
                            }

                            // The metadata row is looked up by the first-load id, and use closes
                            // the cursor once the block has finished.
                            CacheRegistry.getContentResolver().query(TableMetadata.CONTENT_URI, null, "uniqueId=?", arrayOf(_filterCardLoadId), null).use { cursor ->
                                applySumoMetadata(cursor)
                                // card is already set at this point, so this call builds and binds
                                // the table with the saved filters in place.
                                onCardUpdated(card, "initial_load")
                            }
                        }

                    })
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @param cardId the id of the Table to display
         * @param cardViewState the state that determines which viz should be displaying
         * @return A new instance of fragment NewTableCardFragment.
         */
        fun newInstance(cardId: String, cardViewState: CardViewState): NewTableCardFragment {
            val fragment = NewTableCardFragment()
            val args = Bundle()
            args.putString("cardId", cardId)
            // cardViewState travels as a Parcelable in the arguments next to the card id.
            args.putParcelable("cardViewState", cardViewState)
            fragment.arguments = args
            return fragment
        }
    }
}
