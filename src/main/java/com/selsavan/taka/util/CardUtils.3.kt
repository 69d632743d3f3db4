package com.selsavan.taka.util

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.ContextExtensions
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.PageCardExclusion
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceView
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord
import com.selsavan.taka.model.networkrequest.TableEndOfDrillRequest
import com.selsavan.taka.model.networkrequest.TableSumoRequest
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.views.analyzer.Analyzer
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

// Companion helpers that read card subscriptions and home tiles, load table data
// and load PNG previews into image views.
public class CardUtils {

    @Inject
    lateinit var cardService: CardService

    @Inject
    lateinit var pageService: PageService

    public interface TableLoadedCallback {
        public abstract fun tableLoaded(): Unit
    }

    public companion object {

        @JvmStatic
        public fun getSubscriptions(cardId: String?): ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> {
            val list = ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter>()
            // A null card id yields an empty list without querying.
            if (cardId == null) {
                return list
            }
            // `use` closes the cursor. A null cursor or no matching rows gives an empty list.
            DomoApplication.get().contentResolver
                .query(SubscriptionsAndDataSourceView.CONTENT_URI, null, "subscriptionCardId=?", arrayOf(cardId), null)
                .use { cursor ->
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                list.add(
                                    SubscriptionsAndDataSourceViewRecord.buildFromCursor(cursor)
                                        as SubscriptionsAndDataSourceViewRecord.Adapter,
                                )
                            } while (cursor.moveToNext())
                        }
                    }
                }
            return list
        }

        @JvmStatic
        public fun loadTableData(
            useCache: Boolean,
            uniqueCardId: String,
            cardUrn: String?,
            isEndOfDrill: Boolean,
            card: Card?,
            cardViewState: CardViewState?,
            onRequestCompleteCallback: NetworkObserver?,
            cardLoadContext: CardLoadContext?,
            exclusions: PageCardExclusion?,
            locale: Locale,
            callback: TableLoadedCallback?,
        ): Unit {
            // Error cards load nothing but still signal the callback so waiters are released.
            if (CardTypeUtil.isError(card)) {
                callback?.tableLoaded()
                return
            }
            // Any other card type returns without loading and without calling the callback.
            if (card is CardAndFullJoinDataView) {
                // An explicit cardUrn takes priority over the card's own urn.
                val urn: String? = cardUrn ?: card.urn()
                if (!TextUtils.isEmpty(urn)) {
                    // The subscription is looked up by the card's own urn, even when cardUrn was
                    // given.
                    val dataSourceId: String? = getFirstSubscription(card.urn())?.dataSourceId()
                    if (!TextUtils.isEmpty(dataSourceId)) {
                        val cardService = DomoApplication.applicationComponent.cardService
                        val requestUrn: String? = if (TextUtils.isEmpty(urn)) getCardUrn(card) else urn
                        if (isEndOfDrill) {
                            val request: TableEndOfDrillRequest =
                                if (cardViewState != null) getTableDataEndOfDrillRequest(cardViewState)
                                else getTableDataEndOfDrillRequest(card)
                            cardService.loadTableDataEndOfDrill(
                                requestUrn!!,
                                uniqueCardId,
                                request,
                                useCache,
                                onRequestCompleteCallback,
                                callback,
                            )
                        } else if (!CardTypeUtil.isSumoTable(card)) {
                            val viewType = if (CardTypeUtil.isTable(card)) "chart" else "table"
                            cardService.loadTableData(
                                requestUrn,
                                uniqueCardId,
                                if (cardViewState != null) getTableDataRequest(viewType, cardViewState, cardLoadContext, exclusions)
                                else getTableDataRequest(card, cardLoadContext),
                                useCache,
                                onRequestCompleteCallback,
                                callback,
                            )
                        } else {
                            var request: TableSumoRequest? = null
                            if (cardViewState != null) {
                                val filters =
                                    if (exclusions == null || exclusions.acceptFilters() != false) {
                                        if (!cardViewState.filters.isNullOrEmpty() || !cardViewState.slicers.isNullOrEmpty()) {
                                            Analyzer.getEnabledFiltersAndSlicersArray(cardViewState)
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                // The date range is likewise dropped only on an explicit refusal.
                                val dateRangeFilter =
                                    if (exclusions != null && exclusions.acceptDateFilter() == false ||
                                        cardViewState.dateRangeFilter == null
                                    ) {
                                        null
                                    } else {
                                        cardViewState.dateRangeFilter
                                    }
                                // With no filters and no date range the request stays null, so the
                                // sumo load is sent without one.
                                if (!filters.isNullOrEmpty() || dateRangeFilter != null) {
                                    request = TableSumoRequest(
                                        filters,
                                        dateRangeFilter,
                                        null,
                                        null,
                                        JavaAnalyzerUtils.getDataControlContext(cardViewState),
                                    )
                                }
                            }
                            cardService.loadSumoTableData(
                                requestUrn!!,
                                uniqueCardId,
                                dataSourceId,
                                request,
                                JavaAnalyzerUtils.getDataControlContext(cardViewState),
                                useCache,
                                callback,
                            )
                        }
                        // The summary number and column names are requested for every table kind,
                        // after the main table request.
                        cardService.loadChartSummaryNumber(
                            useCache,
                            requestUrn,
                            uniqueCardId,
                            cardViewState,
                            cardLoadContext,
                            exclusions,
                            locale,
                        )
                        if (requestUrn != null) {
                            cardService.loadTableColumnNames(requestUrn, uniqueCardId, useCache)
                        }
                    } else {
                        // With no data source on the first subscription, only the card
                        // subscription is loaded. No table request is sent and the callback is not
                        // called. urn is non-empty here.
                        val pageService = DomoApplication.applicationComponent.pageService
                        pageService.loadCardSubscription(urn!!, urn, useCache)
                    }
                }
            }
        }

        @JvmStatic
        public fun isHomeTile(urn: String?): Boolean {
            val contentResolver = DomoApplication.get().contentResolver
            var isTile = false
            if (urn != null) {
                // Any card tile row with this urn makes it a home tile. A null urn or a null
                // cursor returns false.
                contentResolver
                    .query(HomeTile.CONTENT_URI, null, "tileType=? and tileId=?", arrayOf("card", urn), null)
                    .use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            isTile = true
                        }
                    }
            }
            return isTile
        }

        @JvmStatic
        @JvmOverloads
        public fun loadPngPreview(
            urn: String?,
            cardImageView: ImageView,
            previewUnavailable: View?,
            requestId: String,
            chartView: CardViewState?,
            davinci: Boolean,
            card: Card? = null,
            style: PageLayoutFragment.Style? = null,
            uniqueCardId: String?,
            overridePeriods: Boolean?,
            cardLoadContext: CardLoadContext?,
            locale: Locale,
            clearLoadingState: () -> Unit,
        ): Unit {
            // A view that already carries this requestId has that preview loading or loaded, so a
            // repeat call does nothing. A different tag means the view is being reused for another
            // request.
            val tag: Any? = cardImageView.getTag(R.id.card_image_request_tag)
            if (tag != null) {
                if (tag == requestId) {
                    return
                }

                // Cancel the older request and drop both tags so its target cannot draw a stale
                // preview into this view.
                Picasso.get().cancelTag(tag)
                cardImageView.setTag(R.id.card_image_request_tag, null)
                cardImageView.setTag(R.id.card_image_target_tag, null)
            }

            // The URL asks for an image sized to the view, so the request is made only once both
            // dimensions are non-zero.
            if (cardImageView.width > 0 && cardImageView.height > 0) {
                // Davinci previews are capped at 5000 px tall. For example, a 1080x9000 view
                // requests 1080x5000.
                val requestHeight: Int = if (davinci) Math.min(cardImageView.height, 5000) else cardImageView.height
                val requestArea: Int = cardImageView.width * requestHeight
                val url: String =
                    getPngPreviewUrl(
                        cardImageView.width,
                        requestHeight,
                        urn,
                        chartView,
                        davinci,
                        card,
                        style,
                        uniqueCardId,
                        overridePeriods,
                        ContextExtensions.isDarkMode(cardImageView.context),
                        cardLoadContext,
                        locale,
                    )
                cardImageView.setTag(R.id.card_image_request_tag, requestId)
                val target =
                    PreviewTargetCallback(cardImageView, requestId, previewUnavailable, clearLoadingState, davinci, card, url)
                // The view tag keeps the target reachable while the load runs, because Picasso
                // only holds targets weakly.
                cardImageView.setTag(R.id.card_image_target_tag, target)
                var creator: RequestCreator = Picasso.get().load(url).tag(requestId)
                // Davinci previews larger than 1695000 px² skip Picasso's memory cache. For
                // example, 1080x5000 is 5400000.
                if (davinci && requestArea > 1695000) {
                    creator = creator.memoryPolicy(MemoryPolicy.NO_STORE)
                }

                creator.into(target)
            } else {
                // Each call stamps a fresh token. A later call on the same view overwrites it, and
                // the listener below gets the tag id and token to compare against.
                val token: String = UUID.randomUUID().toString()
                cardImageView.setTag(R.id.unique_instance_tag, token)
                // A view that is laid out with no layout pending will not get a new size, so load
                // now at its current dimensions. Otherwise wait for the next layout pass.
                if (ViewCompat.isLaidOut(cardImageView) && !cardImageView.isLayoutRequested()) {
                    val tag: Any? = cardImageView.getTag(R.id.unique_instance_tag)
                    if (tag != token) {
                        return
                    }

                    val requestHeight: Int = if (davinci) Math.min(cardImageView.height, 5000) else cardImageView.height
                    val requestArea: Int = cardImageView.width * requestHeight
                    val url: String =
                        getPngPreviewUrl(
                            cardImageView.width,
                            requestHeight,
                            urn,
                            chartView,
                            davinci,
                            card,
                            style,
                            uniqueCardId,
                            overridePeriods,
                            ContextExtensions.isDarkMode(cardImageView.context),
                            cardLoadContext,
                            locale,
                        )
                    cardImageView.setTag(R.id.card_image_request_tag, requestId)
                    val target =
                        PreviewTargetCallback(cardImageView, requestId, previewUnavailable, clearLoadingState, davinci, card, url)
                    cardImageView.setTag(R.id.card_image_target_tag, target)
                    // Very large davinci previews are not kept in the memory cache.
                    var creator: RequestCreator = Picasso.get().load(url).tag(requestId)
                    if (davinci && requestArea > 1695000) {
                        creator = creator.memoryPolicy(MemoryPolicy.NO_STORE)
                    }

                    creator.into(target)
                } else {
                    // The listener carries every argument so the same request can be built once
                    // the view has a size.
                    cardImageView.addOnLayoutChangeListener(
                        AfterSizedLayoutChangeListener(
                            R.id.unique_instance_tag,
                            token,
                            davinci,
                            urn,
                            chartView,
                            card,
                            style,
                            uniqueCardId,
                            overridePeriods,
                            cardImageView,
                            cardLoadContext,
                            locale,
                            requestId,
                            previewUnavailable,
                            clearLoadingState,
                        ),
                    )
                }
            }
        }
    }
}
