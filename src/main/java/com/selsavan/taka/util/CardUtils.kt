/*
 * Card helpers for an Android client. The instance side uploads a replacement file for a document
 * card, optionally after asking the card service for resized image variants, and then writes the
 * combined document and revision id into the card's metadata. The companion side reads
 * subscriptions, home tiles, slicers, variables and card-access rows from the app's content
 * provider. It also builds table-data and chart-render requests from a card or its live view
 * state, and loads PNG previews into image views through Picasso, using view tags to spot repeated
 * or superseded requests. Dynamic text is built by walking a parsed list of text parts and
 * appending prefix, content and suffix for each one, with fallbacks for missing data. Several
 * helpers start network loads whose results arrive later through callbacks rather than as return
 * values.
 */
package com.selsavan.taka.util

import com.selsavan.taka.extensions.isDarkMode
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Nullable
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DeepLinkManagerActivity
import com.selsavan.taka.events.LoadDrillEvent
import com.selsavan.taka.extensions.getFormattedVariableValue
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.Aggregation
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ColorThemeValue.Companion.isDark
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DavinciStyle
import com.selsavan.taka.model.DynamicText
import com.selsavan.taka.model.Font
import com.selsavan.taka.model.FontStyle
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.SegmentGroup
import com.selsavan.taka.model.SerializedChartState
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.model.contracts.PageCardExclusion
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageCardVariableRecord
import com.selsavan.taka.model.contracts.Slicer
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.model.contracts.Subscription
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceView
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord
import com.selsavan.taka.model.contracts.VariableValue
import com.selsavan.taka.model.contracts.VariableValueRecord
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.model.networkrequest.DataControlContext
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.selsavan.taka.model.networkrequest.TableDataRequest
import com.selsavan.taka.model.networkrequest.TableEndOfDrillRequest
import com.selsavan.taka.model.networkrequest.TableSumoRequest
import com.selsavan.taka.model.networkrequest.UpdateCardMetadataRequest
import com.selsavan.taka.model.networkrequest.UpdateImageVersionRequest
import com.selsavan.taka.model.networkrequest.UpdatedMetadata
import com.selsavan.taka.model.networkresponse.CardDetailsResponse
import com.selsavan.taka.model.networkresponse.CreateImageSizesResponse
import com.selsavan.taka.model.networkresponse.CreatedImageSizes
import com.selsavan.taka.model.networkresponse.DocumentUploadResponse
import com.selsavan.taka.model.networkresponse.ErrorResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.views.analyzer.Analyzer
import com.squareup.phrase.Phrase
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.joda.time.DateTime
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Upload and card-metadata helpers. The services are injected into the lateinit fields, so
 * injection must happen before any instance method runs, or the first access throws
 * UninitializedPropertyAccessException.
 */
// Companion helpers that read card subscriptions and home tiles, load table data
// and load PNG previews into image views.
class CardUtils {

    /**
     * The upload path uses cardService for image sizes and the current image revision.
     */
    @Inject lateinit var cardService: CardService
    /**
     * documentService sends the file bytes under an existing document id.
     */
    @Inject lateinit var documentService: DocumentService
    @Inject lateinit var imageUtils: ImageUtils
    /**
     * pageService receives the card metadata update after a revision is known.
     */
    @Inject lateinit var pageService: PageService

    /**
     * Joins the ids into the "document:revision" form that both the metadata request and the
     * image-revision request carry; for example "42" and "3" give "42:3".
     */
    private fun getDocumentAndRevisionId(documentId: String, revisionId: String): String {
        return "$documentId:$revisionId"
    }

    private fun getMetadataResultCallback(activityRef: WeakReference<Activity>): Callback<CardRecord.Adapter> {
        return object : Callback<CardRecord.Adapter> {
            override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
            }

            override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
            }
        }
    }

    /**
     * Called by the table loaders, and directly by loadTableData for an error card, so the caller
     * can end its loading state.
     */
    fun interface TableLoadedCallback {
        fun tableLoaded()
    }

    /**
     * Makes no service call when revisionId is null or empty, but still reports success to host
     * when one is given. For an image card the current image revision is set first and the
     * metadata update follows; other cards get only the metadata update. Both requests carry the
     * combined "document:revision" id, the picked file's MIME type and any created image sizes,
     * which may be null.
     */
    private fun updateCardMetadata(activityRef: WeakReference<Activity>, host: UploadHost?, card: Card, documentIdIn: String, revisionId: String?, pathAndName: FilePicker.FileResult, createImageSizesResponse: CreateImageSizesResponse?) {
        if (!revisionId.isNullOrEmpty()) {
            if (!CardTypeUtil.isImage(card)) {
                pageService.updateCardMetadata(getCardId(card), getMetadataResultCallback(activityRef), UpdateCardMetadataRequest(UpdatedMetadata(getDocumentAndRevisionId(documentIdIn, revisionId), pathAndName.mimeType, createImageSizesResponse)))
            } else {
                cardService.setCurrentImageRevision(getCardId(card), UpdateImageVersionRequest(getDocumentAndRevisionId(documentIdIn, revisionId)))
                pageService.updateCardMetadata(getCardId(card), getMetadataResultCallback(activityRef), UpdateCardMetadataRequest(UpdatedMetadata(getDocumentAndRevisionId(documentIdIn, revisionId), pathAndName.mimeType, createImageSizesResponse)))
            }
        }
        host?.onSuccess()
    }

    /**
     * Saves the uploadable to a local file and returns silently, with no host or callback notice,
     * when that fails or yields no file. It then asks the card service for resized variants. A
     * transport failure, an HTTP error or an unusable response falls back to updateDocumentOnCard
     * with the local copy. A usable created-image id skips the upload and only updates metadata
     * from that id.
     */
    fun createImageSizes(activity: WeakReference<Activity>, card: Card, documentIdIn: String, uploadable: Uploadable, host: UploadHost, callback: Callback<DocumentUploadResponse>) {
        val localFileUploadable = DocumentUtils.saveUploadableLocallyToFile(uploadable)?:return
        val file = localFileUploadable.file?: return

        cardService.createImageSizes(getCardId(card), file, uploadable.pathAndName.mimeType, object : Callback<CreateImageSizesResponse> {
            // A transport failure still uploads the file, just without size data.
            override fun onFailure(call: Call<CreateImageSizesResponse>, t: Throwable) {
                updateDocumentOnCard(activity, card, documentIdIn, localFileUploadable, host, null, callback)
            }

            // Returns true only when the created image id split into exactly two parts and
            // metadata was updated from them, which tells onResponse to stop before uploading.
            private fun useCreatedImageInsteadForUpload(createImageSizesResponse: CreateImageSizesResponse, createdImageSizes: CreatedImageSizes?): Boolean {
                val docIdOfCreatedImage = createdImageSizes?.data?.documentId ?: return false
                // A usable created-image id carries a trailing colon. For example, "doc:7:" splits
                // to ["doc", "7", ""], the trailing empty part is dropped, and "7" becomes the
                // revision. "doc:" leaves only one part, so it is rejected. The part before the
                // first colon is passed on as the document id.
                if (docIdOfCreatedImage.endsWith(":")) {
                    val documentAndRevisionIdArray = docIdOfCreatedImage.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (documentAndRevisionIdArray.size == 2) {
                        updateCardMetadata(activity, host, card, documentAndRevisionIdArray[0], documentAndRevisionIdArray[1], uploadable.pathAndName, createImageSizesResponse)
                        return true
                    }
                }
                return false
            }

            // A successful response whose body is null, or whose created id fails the check, still
            // uploads and passes along whatever body arrived. An HTTP error uploads with no size
            // data.
            override fun onResponse(call: Call<CreateImageSizesResponse>, response: Response<CreateImageSizesResponse>) {
                if (response.isSuccessful) {
                    val createImageSizesResponse = response.body()
                    if (createImageSizesResponse != null) {
                        if (useCreatedImageInsteadForUpload(createImageSizesResponse, createImageSizesResponse.createdImageSizes)) {
                            return
                        }
                    }
                    updateDocumentOnCard(activity, card, documentIdIn, localFileUploadable, host, createImageSizesResponse, callback)
                } else {
                    updateDocumentOnCard(activity, card, documentIdIn, localFileUploadable, host, null, callback)
                }
            }
        })
    }

    /**
     * Tells the host the upload started before the request goes out, then uploads under the given
     * document id. On success the returned revision id drives updateCardMetadata with a null host,
     * so the host's success signal comes from this method, and the caller's callback gets the raw
     * response. The success path requires a non-null uploadable because its path and name supply
     * the MIME type.
     */
    fun updateDocumentOnCard(activityRef: WeakReference<Activity>, card: Card, documentId: String,
                                     uploadable: Uploadable?, host: UploadHost?,
                                     createImageSizesResponse: CreateImageSizesResponse?, callback: Callback<DocumentUploadResponse>?) {
        host?.onUploadStarted()

        documentService.updateDocument(documentId, uploadable, object : Callback<DocumentUploadResponse> {
            override fun onResponse(call: Call<DocumentUploadResponse>, response: Response<DocumentUploadResponse>) {
                if (response.isSuccessful) {
                    val revisionId = response.body()?.revisionId
                    updateCardMetadata(activityRef, null, card, documentId, revisionId, uploadable!!.pathAndName, createImageSizesResponse)

                    host?.onSuccess()
                    callback?.onResponse(call, response)
                } else {
                    // An HTTP error is wrapped in RetrofitError with the status code and error
                    // body, logged and shown through the host, and the callback gets a generic
                    // Throwable instead of the error body.
                    failure(RetrofitError(response.code(), response.errorBody()))
                    callback?.onFailure(call, Throwable("Error uploading document"))
                }
            }

            // Shared by both failure paths: logs at wtf level and asks the host to show the
            // document_upload_error string.
            private fun failure(t: Throwable) {
                Timber.wtf(IllegalStateException(t), "CardUtils got this far... still couldn't upload the file ")
                host?.onError(R.string.document_upload_error)
            }

            // A transport failure is forwarded to the callback with the original Throwable.
            override fun onFailure(call: Call<DocumentUploadResponse>?, t: Throwable) {
                failure(t)
                callback?.onFailure(call, t)
            }
        })
    }

    class SizeCacheItem(internal var width: Int, internal var height: Int)

    companion object {
        private const val TAG = "CardUtils"
        const val TYPE_CARD_DOCUMENT = "document"

        // Captures the contents of the "filters" array in a filter JSON object
        private val filterPattern: Pattern = Pattern.compile("\\{\"filters\":\\[(.*)\\].*\\}")
    

        /**
         * Builds a table request from the live view state. PDP filter-group ids go into the data
         * control context and variable overrides always apply. Active filters, with their slicer
         * override flag, and date-range items are added unless the card's exclusions set
         * acceptFilters or acceptDateFilter to exactly false; a null exclusion object or a null
         * flag counts as accepting. formatData is set to false.
         */
        @JvmStatic
        private fun getTableDataRequest(viewType: String, cardViewState: CardViewState, context: CardLoadContext?, exclusions: PageCardExclusion?): TableDataRequest {

            val activePdpFilterGroupIDsArray = Analyzer.filterGroupIds(cardViewState)

            val dataControlContext = DataControlContext()
            dataControlContext.setFilterGroupIds(activePdpFilterGroupIDsArray)
            val actuallyApplicableCardFiltersArray = Analyzer.activeFilterArray(cardViewState)
            // The call's result is discarded, so it acts on the filter array itself before the
            // builder receives that same array.
            FilterUtils.forceLegacyOperatorNameOnColumnFilter(actuallyApplicableCardFiltersArray)
            val queryOverrideBuilder = QueryOverrides.QueryOverridesBuilder()
                    .dataControlContext(dataControlContext)
                    .variableOverridesFromViewState(cardViewState)

            // Comparing with != false lets a null flag pass, so filters are dropped only on an
            // explicit false.
            if (exclusions == null || exclusions.acceptFilters() != false) {
                queryOverrideBuilder.filters(actuallyApplicableCardFiltersArray)
                queryOverrideBuilder.overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(actuallyApplicableCardFiltersArray))
            }

            if (exclusions == null || exclusions.acceptDateFilter() != false) {
                queryOverrideBuilder.dateRangeItemsFromCardViewState(cardViewState)
            }

            return TableDataRequest.TableDataRequestBuilder()
                    .viewType(viewType)
                    .formatData(false)
                    .queryOverrides(queryOverrideBuilder.build())
                    .cardLoadContext(context)
                    .build()

        }

        /**
         * Builds the same query overrides as the view-state table request, wrapped in a
         * TableEndOfDrillRequest whose first argument is false, with no view type or load context.
         */
        private fun getTableDataEndOfDrillRequest(cardViewState: CardViewState, exclusions: PageCardExclusion?): TableEndOfDrillRequest {

            val activePdpFilterGroupIDsArray = Analyzer.filterGroupIds(cardViewState)

            val dataControlContext = DataControlContext()
            dataControlContext.setFilterGroupIds(activePdpFilterGroupIDsArray)
            val actuallyApplicableCardFiltersArray = Analyzer.activeFilterArray(cardViewState)
            FilterUtils.forceLegacyOperatorNameOnColumnFilter(actuallyApplicableCardFiltersArray)
            val queryOverrideBuilder = QueryOverrides.QueryOverridesBuilder()
                    .dataControlContext(dataControlContext)
                    .variableOverridesFromViewState(cardViewState)

            if (exclusions == null || exclusions.acceptFilters() != false) {
                queryOverrideBuilder.filters(actuallyApplicableCardFiltersArray)
                queryOverrideBuilder.overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(actuallyApplicableCardFiltersArray))
            }

            if (exclusions == null || exclusions.acceptDateFilter() != false) {
                queryOverrideBuilder.dateRangeItemsFromCardViewState(cardViewState)
            }

            return TableEndOfDrillRequest(false, queryOverrideBuilder.build())
        }

        @JvmStatic
        fun getFirstSubscription(cardId: String?): SubscriptionsAndDataSourceViewRecord.Adapter? {
            // subs is never null
            val subs = getSubscriptions(cardId)
            // Returns the first row in the provider's order, or null when the id is null or the
            // card has no subscriptions.
            return if(subs.size > 0) subs[0] else null
        }

        @JvmStatic
        fun getFirstSubscription(card: Card): SubscriptionsAndDataSourceViewRecord.Adapter? {
            // Looks up by getId, which prefers the card's urn over its id.
            return getFirstSubscription(getId(card))
        }

        @JvmStatic
        fun getSubscriptions(card: Card?): ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> {
            return getSubscriptions(getId(card))
        }

        @JvmStatic
        fun isHomeTile(card: Card?): Boolean {
            // Uses getCardId, not the urn, as the tileId to match.
            return isHomeTile(getCardId(card))
        }

        @JvmStatic
        fun loadTableData(useCache: Boolean, uniqueCardId: String, card: Card?, cardViewState: CardViewState?,
                          onRequestCompleteCallback: NetworkObserver?, cardLoadContext: CardLoadContext?, locale: Locale,
                          callback: TableLoadedCallback? = null) {
            // Shorthand that relies on the card's own urn, with no end-of-drill load and no
            // exclusions.
            loadTableData(useCache, uniqueCardId, null, false, card, cardViewState, onRequestCompleteCallback, cardLoadContext, null, locale, callback)
        }
    

        @JvmStatic
        public fun getSubscriptions(cardId: String?): ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> {
            // Reads SubscriptionsAndDataSourceView rows whose subscriptionCardId equals the given
            // value and builds one adapter per row in cursor order. A null id or a null cursor
            // yields an empty list, and use closes the cursor once reading ends.
            val list = ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter>()
            if (cardId == null) {
                return list
            }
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
            // Cards of another type, or with an empty urn, return without any load and without
            // calling callback; error cards only call callback. With a data source id present
            // exactly one of three table loads runs, end-of-drill, standard or sumo, followed by
            // the summary number and, when the urn is set, the column names. Without a data source
            // id only the card's subscription load is started.
            if (CardTypeUtil.isError(card)) {
                callback?.tableLoaded()
                return
            }
            if (card is CardAndFullJoinDataView) {
                // An explicit cardUrn wins over the card's own urn.
                val urn: String? = cardUrn ?: card.urn()
                if (!TextUtils.isEmpty(urn)) {
                    // The data source id comes from the first subscription stored for the card.
                    val dataSourceId: String? = getFirstSubscription(card.urn())?.dataSourceId()
                    if (!TextUtils.isEmpty(dataSourceId)) {
                        val cardService = DomoApplication.getApplicationComponent().cardService
                        val requestUrn: String? = if (TextUtils.isEmpty(urn)) getCardUrn(card) else urn
                        if (isEndOfDrill) {
                            val request: TableEndOfDrillRequest =
                                if (cardViewState != null) getTableDataEndOfDrillRequest(cardViewState, exclusions)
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
                            // Table cards request the "chart" view and every other non-sumo card
                            // the "table" view; for example isTable true gives "chart".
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
                            // For sumo tables a request body is built only when a view state
                            // exists and yields at least one allowed active filter or an allowed
                            // date range filter; otherwise request stays null. The data control
                            // context is still passed separately in both cases.
                            var request: TableSumoRequest? = null
                            if (cardViewState != null) {
                                val filters =
                                    if (exclusions == null || exclusions.acceptFilters() != false) {
                                        // Filters are computed only when the view state has
                                        // filters or slicers; an empty result later counts the
                                        // same as null.
                                        if (!cardViewState.filters.isNullOrEmpty() || !cardViewState.slicers.isNullOrEmpty()) {
                                            Analyzer.activeFilterArray(cardViewState)
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                // The date filter is dropped on an explicit acceptDateFilter false
                                // or when the view state has none.
                                val dateRangeFilter =
                                    if (exclusions != null && exclusions.acceptDateFilter() == false ||
                                        cardViewState.dateRangeFilter == null
                                    ) {
                                        null
                                    } else {
                                        cardViewState.dateRangeFilter
                                    }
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
                        // Runs after whichever table load was chosen, with the raw view state and
                        // exclusions rather than a built request.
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
                        val pageService = DomoApplication.getApplicationComponent().pageService
                        // The urn was checked as non-empty above, so urn!! cannot throw here.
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

        /**
         * Ties one Picasso request to one ImageView through view tags. card_image_request_tag
         * holds the request id, and card_image_target_tag holds the target so the view keeps a
         * strong reference to it while Picasso loads. A view that already carries the same request
         * id returns at once. A different id is cancelled by tag and both tags are cleared before
         * the new load starts. A view with no measured size is handled through a layout listener.
         */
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
            val tag: Any? = cardImageView.getTag(R.id.card_image_request_tag)
            if (tag != null) {
                // A load with this id is already tagged on the view, so it is not restarted.
                if (tag == requestId) {
                    return
                }

                Picasso.get().cancelTag(tag)
                cardImageView.setTag(R.id.card_image_request_tag, null)
                cardImageView.setTag(R.id.card_image_target_tag, null)
            }

            // A measured view gets a URL built for its current pixel size.
            if (cardImageView.width > 0 && cardImageView.height > 0) {
                // Davinci heights are capped at 5000 px; for example a 1080 x 7000 view requests
                // 1080 x 5000, an area of 5,400,000.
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
                        cardImageView.context.isDarkMode,
                        cardLoadContext,
                        locale,
                    )
                cardImageView.setTag(R.id.card_image_request_tag, requestId)
                val target =
                    PngPreviewTarget(cardImageView, requestId, previewUnavailable, clearLoadingState, davinci, card, url)
                cardImageView.setTag(R.id.card_image_target_tag, target)
                var creator: RequestCreator = Picasso.get().load(url).tag(requestId)
                // Davinci bitmaps above 1,695,000 px of area skip Picasso's memory cache; for
                // example 1080 x 1600 = 1,728,000 is not stored, while 1080 x 1500 = 1,620,000 is.
                if (davinci && requestArea > 1695000) {
                    creator = creator.memoryPolicy(MemoryPolicy.NO_STORE)
                }

                creator.into(target)
            } else {
                // A fresh token marks this call as the latest for the view; a later call
                // overwrites it, so code holding an older token can tell it is stale.
                val token: String = UUID.randomUUID().toString()
                cardImageView.setTag(R.id.unique_instance_tag, token)
                // If the view is laid out with no layout pending, its current size is used right
                // away; otherwise a PngPreviewLayoutListener is registered with the token and
                // every argument the load needs.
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
                            cardImageView.context.isDarkMode,
                            cardLoadContext,
                            locale,
                        )
                    cardImageView.setTag(R.id.card_image_request_tag, requestId)
                    val target =
                        PngPreviewTarget(cardImageView, requestId, previewUnavailable, clearLoadingState, davinci, card, url)
                    cardImageView.setTag(R.id.card_image_target_tag, target)
                    // Very large davinci previews are not kept in the memory cache.
                    var creator: RequestCreator = Picasso.get().load(url).tag(requestId)
                    if (davinci && requestArea > 1695000) {
                        creator = creator.memoryPolicy(MemoryPolicy.NO_STORE)
                    }

                    creator.into(target)
                } else {
                    cardImageView.addOnLayoutChangeListener(
                        PngPreviewLayoutListener(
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
    

        /**
         * Shows a card image in one of three ways. Document cards with a valid id load their
         * document image and return, and other cards with a preview URL load that URL and return.
         * The rest fall through to loadPngPreview with the card id. The first two paths hide the
         * unavailable view and the loading image themselves, while the render path leaves that to
         * RenderLoadedCallback.
         */
        @JvmOverloads
        @JvmStatic
        fun loadRender(card: Card,
                       cardImageView: ImageView,
                       cardViewState: CardViewState?,
                       loadingImageView: ImageView?,
                       previewUnavailable: View?,
                       onBitmapLoadedCallback: LoaderViewHolder.BitmapLoadedListener?,
                       requestId: String,
                       toggleUpdatingContainer: Runnable?,
                       style: PageLayoutFragment.Style?,
                       uniqueCardId: String?,
                       overridePeriods: Boolean?,
                       cardLoadContext: CardLoadContext?,
                       locale: Locale) {
            val cardId: String?
            if (CardTypeUtil.isDocumentCardWithValidId(card)) {
                val cardAndFullDataView: CardAndFullJoinDataView = card as CardAndFullJoinDataView
                // The MIME type falls back from the base64 image type to the metadata file type to
                // the metadata description, taking the first non-empty value.
                var fileType = cardAndFullDataView.base64ImageMimeType()
                if (TextUtils.isEmpty(fileType)) {
                    fileType = cardAndFullDataView.metadataFileType()
                }
                if (TextUtils.isEmpty(fileType)) {
                    fileType = cardAndFullDataView.metadataDescription()
                }
                DocumentUtils.loadDocumentImage(getDocumentId(cardAndFullDataView),
                    1,
                    cardAndFullDataView.previewUrl(),
                    fileType,
                    cardImageView,
                    onBitmapLoadedCallback)
                // Only the document path forces the image view visible.
                cardImageView.visibility = View.VISIBLE
                hidePreviewUnavailable(previewUnavailable)
                hideLoadingImage(loadingImageView)
                return
            } else {
                if (!TextUtils.isEmpty(card.previewUrl())) {
                    DocumentUtils.loadPreview(card.previewUrl(), cardImageView, onBitmapLoadedCallback)
                    hidePreviewUnavailable(previewUnavailable)
                    hideLoadingImage(loadingImageView)
                    return
                }
                cardId = getCardId(card)
            }

            // The render path passes the card id, not the urn, as the image identifier.
            loadPngPreview(
                cardId,
                cardImageView,
                previewUnavailable,
                requestId,
                cardViewState,
                CardTypeUtil.isDavinci(card),
                card,
                style,
                uniqueCardId,
                overridePeriods,
                cardLoadContext,
                locale,
                RenderLoadedCallback(cardImageView,
                    loadingImageView,
                    toggleUpdatingContainer)
            )
        }

        /**
         * Builds a request from the card's stored date range and date grain JSON, for use when no
         * view state exists. The date range filter is serialized with the type-adapter Gson and
         * parsed back with the default Gson before use, while overrideDateRange gets the
         * originally parsed filter. Empty JSON leaves each piece null.
         */
        @JvmStatic
        fun getTableDataRequest(card: Card,
                                cardLoadContext: CardLoadContext?): TableDataRequest {
            val viewType = if (CardTypeUtil.isTable(card)) "chart" else "table"
            var dateRangeFilterString: String? = null
            var dateRange: DateRange? = null
            val dateRangeJson = card.dateRangeJson()
            if (!TextUtils.isEmpty(dateRangeJson)) {
                val gson = DomoApplication.getGsonWithTypeAdapters()
                dateRange = gson.fromJson(dateRangeJson, DateRange::class.java)
                val dateRangeFilter = dateRange?.dateRangeFilter
                if (dateRangeFilter != null) {
                    dateRangeFilterString = gson.toJson(dateRangeFilter, DateRangeFilter::class.java)
                }
            }

            var dateTimeElement: String? = null
            val dateGrainJson = card.dateGrainJson()
            if (!TextUtils.isEmpty(dateGrainJson)) {
                val dateGrain =
                    DomoApplication.getGsonWithTypeAdapters().fromJson(dateGrainJson, DateGrain::class.java)
                dateTimeElement = dateGrain?.dateTimeElement
            }

            val appliedDateRangeFilter = getDateRangeFilter(dateRangeFilterString)
            val queryOverrides = QueryOverrides.QueryOverridesBuilder()
                .dateTimeElement(dateTimeElement)
                .dateRangeFilter(appliedDateRangeFilter)
                .overrideDateRange(false,
                    if (dateRange == null) null else dateRange.dateRangeFilter,
                    null,
                    dateTimeElement)
                .build()
            return TableDataRequest.TableDataRequestBuilder().viewType(viewType)
                .formatData(false)
                .queryOverrides(queryOverrides)
                .cardLoadContext(cardLoadContext)
                .build()
        }

        /**
         * Like the card-based table request, but the date range filter is used as parsed, without
         * the serialize-and-reparse step.
         */
        private fun getTableDataEndOfDrillRequest(card: Card): TableEndOfDrillRequest {
            var dateRange: DateRange? = null
            val dateRangeJson = card.dateRangeJson()
            if (!TextUtils.isEmpty(dateRangeJson)) {
                dateRange = DomoApplication.getGsonWithTypeAdapters().fromJson(dateRangeJson, DateRange::class.java)
            }

            var dateTimeElement: String? = null
            val dateGrainJson = card.dateGrainJson()
            if (!TextUtils.isEmpty(dateGrainJson)) {
                val dateGrain =
                    DomoApplication.getGsonWithTypeAdapters().fromJson(dateGrainJson, DateGrain::class.java)
                dateTimeElement = dateGrain?.dateTimeElement
            }

            val queryOverrides = QueryOverrides.QueryOverridesBuilder()
                .dateTimeElement(dateTimeElement)
                .dateRangeFilter(dateRange?.dateRangeFilter)
                .overrideDateRange(false,
                    if (dateRange == null) null else dateRange.dateRangeFilter,
                    null,
                    dateTimeElement)
                .build()
            return TableEndOfDrillRequest(false, queryOverrides)
        }

        @JvmStatic
        private fun getDateRangeFilter(dateRangeFilterString: String?): DateRangeFilter? {
            var dateRangeFilter: DateRangeFilter? = null
            if (dateRangeFilterString != null) {
                dateRangeFilter = DomoApplication.getDefaultGson()
                    .fromJson(dateRangeFilterString, DateRangeFilter::class.java)
            }
            return dateRangeFilter
        }

        @JvmStatic
        private fun convertStreamToString(inputStream: InputStream?): String? {
            inputStream ?: return null
            val stringBuilder = StringBuilder(4096)
            val buffer = CharArray(1024)
            try {
                InputStreamReader(inputStream, "UTF-8").use { inputStreamReader -> var totalCharactersRead = inputStreamReader.read(buffer)
                    while (totalCharactersRead != -1) {
                        stringBuilder.append(buffer, 0, totalCharactersRead)
                        totalCharactersRead = inputStreamReader.read(buffer)
                    }
                }
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        private fun getAdjustedSVGCardSize(context: Context,
                                           cardSize: String?,
                                           width: Int,
                                           height: Int,
                                           isPortrait: Boolean): String {
            var density = context.resources.displayMetrics.density
            // Landscape sizes are computed with half the screen density
            if (!isPortrait) {
                density /= 2f
            }
            val adjustedCardWidth = (width / density).toInt()
            val adjustedCardHeight =
                ((height - context.resources.getDimension(R.dimen.card_focus_nav_height)) / density).toInt()
            return "$cardSize:$adjustedCardWidth:$adjustedCardHeight"
        }
    

        /**
         * Builds a [DavinciStyle] from the page theme's colors and fonts.
         * Returns null when the theme sets none of them.
         */
        private fun getDavinciStyle(style: PageLayoutFragment.Style?): DavinciStyle? {
            if (style == null) {
                return null;
            }

            var titleColor: String? = null
            var subtitleColor: String? = null
            var contentColor: String? = null
            var titleFont: Font? = null
            var subtitleFont: Font? = null
            var contentFont: Font? = null
            var headerFont: Font? = null

            // Colors resolve only when the theme has a color set; each of the three theme-style
            // colors picks its light or dark variant from whether the resolved page background is
            // dark.
            style.theme?.colors?.let { colors ->

                val backgroundColorResolved = PageLayoutFragment.getBackgroundResolved(null, style.themeStyle?.backgroundColor, style.pageBackgroundColor, style.theme?.colors)

                style.themeStyle?.smartTextFontColor?.let {
                    val shouldBeLightTheme = !backgroundColorResolved.isDark()
                    titleColor = ColorThemeValue.getColorFromReference(colors, it.value, it.opacity, shouldBeLightTheme)
                }

                style.themeStyle?.urlFontColor?.let {
                    val shouldBeLightTheme = !backgroundColorResolved.isDark()
                    subtitleColor = ColorThemeValue.getColorFromReference(colors, it.value, it.opacity, shouldBeLightTheme)
                }
                style.themeStyle?.fontColor?.let {
                    val shouldBeLightTheme = !backgroundColorResolved.isDark()
                    contentColor = ColorThemeValue.getColorFromReference(colors, it.value, it.opacity, shouldBeLightTheme)
                }
            }
            // Fonts are matched by id against the theme's font list; an id with no match leaves
            // that font null.
            style.theme?.fonts?.let { fonts ->

                style.themeStyle?.contentHeaderFont?.value?.let {
                    headerFont = fonts.firstOrNull { font -> font.id == it }
                }

                style.themeStyle?.contentTitleFont?.value?.let {
                    titleFont = fonts.firstOrNull { font -> font.id == it }
                }

                style.themeStyle?.contentSubtitleFont?.value?.let {
                    subtitleFont = fonts.firstOrNull { font -> font.id == it }
                }

                style.themeStyle?.contentTextFont?.value?.let {
                    contentFont = fonts.firstOrNull { font -> font.id == it }
                }
            }

            if (titleColor == null && subtitleColor == null && contentColor == null
                    && headerFont == null && titleFont == null && subtitleFont == null && contentFont == null) {
                return null
            }
            // Once any value is set, all four FontStyle objects are created, with null fields for
            // each font that was not found.
            return DavinciStyle().apply {
                smartTextColor = titleColor
                urlTextColor = subtitleColor
                textColor = contentColor
                header = FontStyle().apply {
                    fontFamily = headerFont?.family
                    fontSize = headerFont?.size?.toString()
                    fontWeight = headerFont?.weight
                    fontStyle = headerFont?.style
                }
                title = FontStyle().apply {
                    fontFamily = titleFont?.family
                    fontSize = titleFont?.size?.toString()
                    fontWeight = titleFont?.weight
                    fontStyle = titleFont?.style
                }
                subTitle = FontStyle().apply {
                    fontFamily = subtitleFont?.family
                    fontSize = subtitleFont?.size?.toString()
                    fontWeight = subtitleFont?.weight
                    fontStyle = subtitleFont?.style
                }
                text = FontStyle().apply {
                    fontFamily = contentFont?.family
                    fontSize = contentFont?.size?.toString()
                    fontWeight = contentFont?.weight
                    fontStyle = contentFont?.style
                }
            }
        }

        /**
         * @param maxValues the maximum number of values to display. Set to 0 for no limit.
         * @return A Triple of (the text used to display the filter, the number of filter values shown, the total number of filter values)
         */
        private fun getFilterValues(filter: ColumnFilter, maxValues: Int, locale: Locale): Triple<String, Int, Int> {
            // Each value is formatted in turn: anything that parses as a number goes through the
            // number formatter, date-typed columns through the locale date formatter, and null
            // becomes empty. The number check comes first, so a numeric string on a date column is
            // formatted as a number.
            val formattedValues = filter.values()?.map {
                var value = it
                val doubleVal = it?.toDoubleOrNull()
                if (it != null && doubleVal != null) {
                    value = NumberFormatUtils.getFormattedNumber(doubleVal) ?: ""
                } else if (AnalyzerUtils.isDateType(filter.dataType())) {
                    value = DateFormatUtils.formatDateForLocale(value!!, filter.dataType() ?: "date", locale)
                } else if (value == null) {
                    value = ""
                }
                return@map value ?: ""
            }?.toTypedArray()
            var seriesValues: String = ""
            var limitedValuesCount: Int = 0
            var totalValuesCount: Int = 0
            // IN and multiselect list their values, cut to maxValues when it is positive and
            // smaller than the count; for example 5 values with maxValues 3 give "a, b, c" with
            // counts 3 and 5.
            if (filter.operator() == "IN" || filter.operator() == "IS_MULTISELECT") {
                if (formattedValues == null) {
                    seriesValues = ""
                } else {
                    val limitedValues = if (maxValues <= 0 || maxValues >= formattedValues.size) {
                        formattedValues
                    } else {
                        formattedValues.copyOfRange(0, maxValues)
                    }
                    seriesValues = limitedValues.joinToString()
                    limitedValuesCount = limitedValues.size
                    totalValuesCount = formattedValues.size
                }
            } else if (filter.operator() == "BETWEEN") {
                seriesValues = ""
                if (formattedValues != null && formattedValues.size == 2) {
                    seriesValues = Phrase.from(DomoApplication.get().applicationContext, R.string.dynamic_text_between)
                            .put("start", formattedValues[0])
                            .put("end", formattedValues[1]).format().toString()
                    limitedValuesCount = 1
                    totalValuesCount = 1
                }

            } else if (isValuesOperator(filter.operator()) && formattedValues != null && formattedValues.isNotEmpty()) {

                seriesValues = AnalyzerUtils.getOperationSymbol(Operation.enumForString(filter.operator())) +
                        " " + formattedValues[0]
                limitedValuesCount = 1
                totalValuesCount = 1

            } else {
                // Remaining operators use a per-operator string resource with a value placeholder;
                // -1 from the lookup means there is none, which gives empty text and zero counts.
                val resourceId = Operation.getDynamicStringResourceForOperator(Operation.enumForString(filter.operator()))
                if (resourceId == -1 || formattedValues.isNullOrEmpty()) {
                    seriesValues = ""
                } else {
                    val limitedValues = if (maxValues <= 0 || maxValues >= formattedValues.size) {
                        formattedValues
                    } else {
                        formattedValues.copyOfRange(0, maxValues)
                    }
                    seriesValues = Phrase.from(DomoApplication.get().applicationContext, resourceId)
                            .put("value", limitedValues?.joinToString())
                            .format().toString()
                    limitedValuesCount = limitedValues.size
                    totalValuesCount = formattedValues.size
                }
            }

            // When the aggregation maps to an abbreviation resource, that text in upper case
            // prefixes the result; for example abbreviation text "x" with values "5" gives "X 5".
            var abbreviation: Int? = if(filter.aggregation() != null) {
                    Aggregation.enumForString(filter.aggregation())?.abbreviationResourceId
                } else { null }

            var operatorText: String = ""
            if(abbreviation != null) {
                operatorText = DomoApplication.get().applicationContext.getString(abbreviation).uppercase(locale)
            }

            var result = seriesValues

            if(!operatorText.isBlank()) {
                result = operatorText + " "+  seriesValues
            }

            return Triple(result, limitedValuesCount, totalValuesCount)
        }

        /**
         * Parses the card's implicit filters JSON and collects the filters of every
         * entry that has a "subscription" object with a "filters" array.
         */
        private fun getImplicitFilters(card: CardAndFullJoinDataView): ArrayList<ColumnFilter> {
            val gson = DomoApplication.getGsonWithTypeAdapters()
            val filterArray = gson.fromJson(card.implicitFilters(), JsonArray::class.java)
            val result: ArrayList<ColumnFilter> = ArrayList()
            // A null parse result, as from null JSON, yields an empty list; asJsonObject throws
            // for an entry that is not an object.
            filterArray?.forEach { elem ->
                if (elem.asJsonObject.has("subscription")) {
                    val subscription = elem.asJsonObject["subscription"].asJsonObject
                    if (subscription.has("filters")) {
                        subscription["filters"].asJsonArray?.forEach { filter ->
                            val gson = DomoApplication.getGsonWithTypeAdapters()
                            val columnFilter: ColumnFilter? = gson.fromJson(filter, ColumnFilter::class.java)
                            columnFilter?.let {
                                result.add(it)
                            }
                        }
                    }
                }
            }

            return result
        }

        private fun getSubscriptionCount(cardId: String?): Int {
            // A null or empty id returns 0 without querying.
            return if(TextUtils.isEmpty(cardId)) 0 else getSubscriptions(cardId).size
        }

        @JvmStatic
        private fun hideLoadingImage(loadingImage: ImageView?) {
            if(loadingImage != null) {
                loadingImage.visibility = View.GONE
            }
        }

        @Suppress("UnusedPrivateMember")
        @JvmStatic
        private fun hidePreviewUnavailable(previewUnavailable: View?) {
            if (previewUnavailable != null) {
                previewUnavailable.visibility  = View.GONE
            }
        }

        private fun loadCardDetails(
                id: String?,
                callback: Action1<Any>?
        ) {
            // A null id does nothing; otherwise the loaded details are handed to callback when one
            // is given.
            if(id == null) {
                return
            }

            DomoApplication.getApplicationComponent().cardService.loadCardDetails(id, false, null) { response: CardDetailsResponse ->
                callback?.run(response)
            }
        }

        private fun loadDataSource(id: String?, callback: Action1<Any>?) {
            // A null id does nothing; otherwise the loaded data source is handed to callback when
            // one is given.
            if (id == null) {
                return
            }

            DomoApplication.getApplicationComponent().dataSourceService.loadDataSource(id, true) { dataSource: DataSource ->
                callback?.run(dataSource)
            }
        }

    

        /**
         * Shows the pdp_request_error snackbar and logs the message at wtf level.
         */
        fun requestCardAccessFailed(view: View, message: String) {
            Snackbar.make(view, R.string.pdp_request_error,
                Snackbar.LENGTH_LONG).show()
            Timber.wtf(message)
        }

        /**
         * Shows the same snackbar and log as requestCardAccessFailed.
         */
        fun handlePdpAccessRequest(view: View, message: String) {
            Snackbar.make(view, R.string.pdp_request_error,
                Snackbar.LENGTH_LONG).show()
            Timber.wtf(message)
        }

        /**
         * Collects Buzz2Tag spans from the text and stores each span's start offset on its tag
         * before building the message. The message index continues from the channel's last
         * message: one past it when that message has no pending send, its own index when it has
         * one, and 0 when there is no last message or index. For example last index 7 with
         * sendPending null gives 8. Posting goes through a new BuzzViewModel built on the
         * application.
         */
        fun sendCardAccessRequestBuzzMessage(messageText: Spannable, channelId: String) {
            val tags = messageText.getSpans(0, messageText.length, Buzz2Tag::class.java)
            tags.forEach { tag -> tag.start = messageText.getSpanStart(tag) }
            val buzzMessageContent = Buzz2MessageContent(messageText.toString(), tags, null)
            val buzzRequest = AddBuzz2MessageRequest(channelId, buzzMessageContent, null)

            val lastMessage = BuzzUtils.getLastMessage(channelId)
            var messageIndex = 0
            if (lastMessage != null) {
                val lastIndex = lastMessage.messageIndex
                if (lastIndex != null) {
                    val lastMessageIndex = lastIndex.toInt()
                    messageIndex = if (lastMessage.sendPending == null) lastMessageIndex + 1 else lastMessageIndex
                }
            }

            BuzzViewModel(DomoApplication.get()).postNewMessage(buzzRequest, messageIndex)
        }

        private fun handlePdpDrawableTouch(cardTitleView: TextView, view: View,
                                           event: MotionEvent): Boolean {
            // index 2 of the relative drawables is the drawable at the end of the title
            val drawableRightBounds = cardTitleView.compoundDrawablesRelative[2].bounds
            // A touch counts as on the drawable when its raw X lies within the drawable's width of
            // the view's right edge. Such touches are consumed and the message shows only on
            // ACTION_UP; touches elsewhere return false so the view handles them.
            val drawableRightEnd = drawableRightBounds.width()
            if (event.rawX >= (cardTitleView.right - drawableRightEnd)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    showPdpMessage(cardTitleView.context)
                }
                return true
            }
            return false
        }

        /**
         * Central utility method for adding the card specific JSON payload to an remote image url.
         * @param deviceScale The density scale of the device
         * @param locale The Java.util.Locale, sent with the chart request for charts not hosted by Davinci
         * @return The image url with an appended csrpayload parameter containing the view state of the card
         */
        @JvmStatic
        fun addCSRPostBodyPayload(deviceScale: Float,
                                  height: Int,
                                  width: Int,
                                  imageUrl: String,
                                  textColor: String?,
                                  backgroundId: Int,
                                  summaryNumberOnly: Boolean,
                                  davinci: Boolean,
                                  chartView: CardViewState?,
                                  urn: String?,
                                  uniqueCardId: String?,
                                  overridePeriods: Boolean?,
                                  isDarkMode: Boolean,
                                  acceptFilters: Boolean,
                                  acceptSegments: Boolean,
                                  acceptDateFilter: Boolean,
                                  cardLoadContext: CardLoadContext?,
                                  allowAllAppliedSegments: Boolean,
                                  davinciStyle: DavinciStyle?,
                                  locale: Locale): String {
            var imageUrl = imageUrl
            try {
                val builder = ChartRequest.ChartRequestBuilder()
                    .width(width)
                    .height(height)
                    .scale(deviceScale)
                    .summaryNumberOnly(summaryNumberOnly)

                // The style is serialized to JSON only when one is given.
                val styleJson = davinciStyle?.let {
                    val gson = DomoApplication.getDefaultGson()
                    gson.toJson(davinciStyle)
                }
                builder.styles(styleJson)

                // Dark mode is requested only when there is no page background, marked by -1.
                val skinElements = ChartPacket(darkMode = isDarkMode && backgroundId == -1)

                // Non-davinci charts use the text color for both text and scale lines; davinci
                // charts instead get the background id when one is set.
                if (!textColor.isNullOrBlank() && !davinci) {
                    skinElements.scaleLineColor = textColor
                    skinElements.textColor = textColor
                } else if (davinci) {
                    if (backgroundId != -1) {
                        builder.backgroundId(backgroundId)
                    }
                }
                builder.chartPacket(skinElements)
                builder.cardLoadContext(cardLoadContext)

                if (chartView != null) {

                    // Only non-davinci requests carry the locale string, for example "en_US".
                    if (!davinci) {
                        builder.locale(locale.toString())
                    }
                    val queryOverridesBuilder = QueryOverrides.QueryOverridesBuilder()

                    if (acceptFilters) {
                        // urn!! requires a urn whenever filters are accepted with a view state.
                        val columnFilters = Analyzer.filtersForCard(chartView, urn!!)
                        FilterUtils.forceLegacyOperatorNameOnColumnFilter(columnFilters)
                        normalizeDataType(columnFilters)
                        queryOverridesBuilder.filters(columnFilters)
                        queryOverridesBuilder.overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(columnFilters))

                        // Calculated-field filters are pointed at the calculated field id as their
                        // column.
                        for (filter in columnFilters!!) {
                            if (filter.isCalculation == true &&
                                !filter.calculatedFieldId().isNullOrEmpty()
                            ) {
                                filter.setColumn(filter.calculatedFieldId())
                            }
                        }
                    }

                    var chartState: SerializedChartState
                    // Empty chart state JSON gives a default state, and a missing chart type is
                    // copied from the view state.
                    chartState = if (TextUtils.isEmpty(chartView.chartStateJson)) {
                        SerializedChartState()
                    } else {
                        DomoApplication.getGsonWithTypeAdapters().fromJson(chartView.chartStateJson, SerializedChartState::class.java)
                    }
                    if (chartState.chartType == null) {
                        chartState.chartType = chartView.type
                    }

                    builder.chartState(chartState)
                    queryOverridesBuilder.variableOverridesFromViewState(chartView)
                    val pdpFilterGroupIds = Analyzer.filterGroupIds(chartView)
                    // A data control context is set only when there are PDP filter groups.
                    if (pdpFilterGroupIds.isNotEmpty()) {
                        val dataControlContext =
                            DataControlContext().apply {
                                filterGroupIds = pdpFilterGroupIds
                            }
                        queryOverridesBuilder.dataControlContext(dataControlContext)
                    }
                    if (acceptDateFilter) {
                        queryOverridesBuilder.dateRangeItemsFromCardViewState(chartView)
                        queryOverridesBuilder.overridePeriods(overridePeriods)
                    }

                    // Segments are added only when the view state has them, segments are accepted,
                    // and at least one applied segment id is found.
                    if (chartView.segments != null && acceptSegments) {
                        val segments =
                            getAppliedSegmentsList(chartView.segments?.definitions, urn, allowAllAppliedSegments)
                                ?.toTypedArray()
                        if (!segments.isNullOrEmpty()) {
                            queryOverridesBuilder.segments(segments)
                        }
                    }
                    builder.queryOverrides(queryOverridesBuilder.build())
                }

                val chartRequest = builder.build()
                // The request JSON is UTF-8 bytes encoded as URL-safe Base64 without line breaks
                // and appended as csrpayload. Davinci URLs have no query yet, so it starts with
                // "?", while the KPI render URL already has one, so it starts with "&".
                val payload = StringBuilder(imageUrl)
                    .append(if (davinci) "?" else "&")
                    .append("csrpayload=")
                    .append(
                        Base64.encodeToString(
                            DomoApplication.getGsonWithTypeAdapters().toJson(chartRequest).toByteArray(
                                Charset.forName("UTF-8")),
                            Base64.NO_WRAP or Base64.URL_SAFE))
                imageUrl = payload.toString()

                if (uniqueCardId != null) {
                    // uniqueCardId is appended as raw text after the payload.
                    imageUrl = "$imageUrl&uniqueCardId=$uniqueCardId"
                }
            } catch (e: UnsupportedEncodingException) {
                // On this exception the URL is returned as passed in, because the reassignment
                // comes after the payload is built.
                Timber.wtf(e, "Failed to create the chartstate view payload!!")
            }
            return imageUrl
        }

        @JvmStatic
        fun addCardToHome(card: Card?, activity: Activity) {
            // A null card does nothing; otherwise a "card" tile is added using getCardId and the
            // title, and a snackbar confirms on the activity's content view.
            if (card != null) {
                val pageService = DomoApplication.getApplicationComponent().pageService!!
                pageService.addTileToHome("card",
                                          getCardId(card), card.title())
                Snackbar.make(activity.findViewById(android.R.id.content),
                              R.string.added_to_home,
                              Snackbar.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun getDocumentId(card: CardAndFullJoinDataView): String? {
            // Returns null when the card does not support history, has an empty document id, or
            // parsing throws; any Throwable is logged.
            try {
                if (CardTypeUtil.supportsHistory(card)) {
                    val documentID = card.documentId()
                    if (!TextUtils.isEmpty(documentID)) {
                        // the document id is the first ':'-separated part, eg. card:100015:cardInfo -> card
                        return documentID!!.split(":".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0]
                    }
                }
            } catch (throwable: Throwable) {
                Timber.wtf(throwable, "failed to get document id from card : " + getCardId(card) + card.documentId())
            }

            return null
        }

        fun getAppVariableValue(appId: String, functionId: Long): VariableValue? {
            // Returns the first VariableValue row for the app and function id, or null; functionId
            // is matched as its decimal string.
            val cursor = DomoApplication.get().contentResolver
                .query(VariableValue.CONTENT_URI, null,
                       "valueAppId=? AND valueFunctionId=?",
                       arrayOf(appId, functionId.toString()), null)
            cursor?.use {
                if (it.moveToFirst()) {
                    return VariableValueRecord.buildFromCursor(it)
                }
            }
            return null
        }

        fun getCardDefaultVariable(cardId: String?, functionId: Long): PageCardVariable? {
            // Returns the first PageCardVariable row for the card and function id, or null for a
            // null id or no match.
            if (cardId == null) return null
            val cursor = DomoApplication.get().contentResolver
                .query(PageCardVariable.CONTENT_URI, null,
                       "cardId=? AND functionId=?",
                       arrayOf(cardId, functionId.toString()), null)

            cursor?.use {
                if (it.moveToFirst()) {
                    return PageCardVariableRecord.buildFromCursor(it)
                }
            }

            return null
        }

        @JvmStatic
        fun getCardId(card: Card?): String? {
            if (card == null) return null

            val cardId = card.id()
            if (!TextUtils.isEmpty(cardId)) {
                return cardId
            }
            if (card is CardAndFullJoinDataView) {
                val cardIdFromJoin = card.cardId()
                if (!TextUtils.isEmpty(cardIdFromJoin)) {
                    return cardIdFromJoin
                }
            }
            if (card is PageCardAndStatsView) {
                val cardIdFromStats = card.pageCardId()
                if (!TextUtils.isEmpty(cardIdFromStats)) {
                    return cardIdFromStats
                }
            }
            return null
        }

        @JvmStatic
        fun getCardTitle(urn: String?): String? {
            if (urn == null) return null

            // Reads the title of the first card row with this urn, skipping rows whose title is
            // empty.
            val cursor = DomoApplication.get().contentResolver
                .query(Card.CONTENT_URI, arrayOf("title"),
                       "urn=? AND title!=\"\"",
                       arrayOf(urn), null)

            cursor?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }

            return null
        }

        @JvmStatic
        fun getCardUrn(card: Card?): String? {
            if (card == null) return null

            val cardUrn = card.urn()
            if (!TextUtils.isEmpty(cardUrn)) {
                return cardUrn
            }
            if (card is CardAndFullJoinDataView) {
                val cardIdFromJoin = card.cardId()
                if (!TextUtils.isEmpty(cardIdFromJoin)) {
                    return cardIdFromJoin
                }
            }
            if (card is PageCardAndStatsView) {
                val cardIdFromStats = card.pageCardId()
                if (!TextUtils.isEmpty(cardIdFromStats)) {
                    return cardIdFromStats
                }
            }
            return null
        }

        @JvmStatic
        fun getDateRangeFilterJson(cardViewState: CardViewState?): String? {
            // Serializes with a plain Gson rather than the app's configured instances.
            return if (cardViewState?.dateRangeFilter != null) {
                Gson().toJson(cardViewState.dateRangeFilter)
            } else null
        }

        @JvmStatic
        fun getCardColor(alpha: Float, color: Int): Int {
            val a = (alpha * 255).toInt()
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            return Color.argb(a, r, g, b)
        }

        fun getAppliedSegmentsList(segmentGroups: List<SegmentGroup>?, urn: String?,
                                   allowAllAppliedSegments: Boolean = false): ArrayList<Long>? {
            // Collects segment ids from applied groups. With allowAllAppliedSegments every target
            // id of every applied group is taken. Otherwise, for each subscription of the urn,
            // each group adds the target keyed by that subscription's data source id; for example
            // subscriptions ds1 and ds2 with one group targeting {ds1: 5, ds3: 9} give [5].
            // Duplicates are kept, and no applied groups gives an empty list.
            val allAppliedSegments = segmentGroups
                ?.filter { it.applied }?.toCollection(arrayListOf())

            val segmentIds = ArrayList<Long>()

            if (allAppliedSegments != null && allAppliedSegments.isNotEmpty()) {
                if (allowAllAppliedSegments) {
                    for (segmentGroup in allAppliedSegments) {
                        val segmentTargets = segmentGroup.segmentTargets
                        if (segmentTargets != null) {
                            for (segmentId in segmentTargets.values) {
                                segmentIds.add(segmentId)
                            }
                        }
                    }
                } else {
                    for (adapter in getSubscriptions(urn)) {
                        allAppliedSegments.forEach { segmentGroup ->
                            val segmentTargets = segmentGroup.segmentTargets
                            if (segmentTargets != null) {
                                val segmentId = segmentTargets[adapter.dataSourceId()]
                                if (segmentId != null) {
                                    try {
                                        segmentIds.add(segmentId)
                                    } catch (e: NumberFormatException) {
                                        Timber.wtf(e, "could not parse segment number to long: $segmentId")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return segmentIds
        }
    

        @JvmStatic
        @Nullable
        fun getId(card: Card?): String? {
            // Prefers the urn and falls back to getCardId when the urn is null or empty.
            val urn = card?.urn()
            return if (TextUtils.isEmpty(urn)) getCardId(card) else urn
        }

        @Suppress("ComplexMethod", "LongMethod")
        @JvmStatic
        fun getDynamicText(dynamicJson: String, card: CardAndFullJoinDataView, cardViewState: CardViewState?, isDescription: Boolean, pageId: String?, locale: Locale, callback: Action1<Any>?): String? {
            val gson = DomoApplication.getDefaultGson()
            val dynamicText = gson.fromJson(dynamicJson, DynamicText::class.java)

            // The view state's grain wins; the card's stored grain is parsed only for a DATE_GRAIN
            // part when none is set, and that value is reused by later parts.
            var dateGrain = cardViewState?.dateGrainInterval
            val dateRangeFilter = cardViewState?.dateRangeFilter

            val filters = cardViewState?.let { Analyzer.filtersFor(it, false) }
            val segments = cardViewState?.segments

            val defaultGson = DomoApplication.getDefaultGson()

            var outString = ""
            dynamicText.text?.forEach { description ->
                val defaultText = description.defaultText ?: ""
                var addedContent: String? = null
                when (description.type) {
                    "TEXT" -> {
                        addedContent = description.text ?: ""
                    }

                    "DATA_SOURCE_DATA_LAST_UPDATED" -> {
                        val subscriptionsList = getSubscriptions(card)
                        if (subscriptionsList.isNotEmpty()) {
                            // The first subscription's timestamp is read as milliseconds, and a
                            // data source load is still started through callback.
                            val timestamp = subscriptionsList[0].lastUpdated()
                            if (timestamp != null) {
                                val dateTime = DateTime(timestamp.toLong())
                                addedContent = DateFormatUtils.getPrettyDateString(dateTime)
                                loadDataSource(subscriptionsList[0].dataSourceId(), callback)
                            }
                        }
                    }

                    "DATA_SOURCE_OWNER" -> {
                        val subscriptionsList = getSubscriptions(card)
                        if (subscriptionsList.isNotEmpty()) {
                            // Owner and name come from the first subscription; the data source is
                            // loaded only when the stored value is null.
                            addedContent = subscriptionsList[0].ownerDisplayName()
                            if (addedContent == null) {
                                loadDataSource(subscriptionsList[0].dataSourceId(), callback)
                            }
                        }
                    }

                    "DATA_SOURCE_NAME" -> {
                        val subscriptionsList = getSubscriptions(card)
                        if (subscriptionsList.isNotEmpty()) {
                            addedContent = subscriptionsList[0].name()
                            if (addedContent == null) {
                                loadDataSource(subscriptionsList[0].dataSourceId(), callback)
                            }
                        }
                    }

                    "DATE_GRAIN" -> {
                        if (dateGrain == null) {
                            val dateGrainJson = card.dateGrainJson()
                            val grain = defaultGson.fromJson(dateGrainJson, DateGrain::class.java)
                            dateGrain = grain?.dateTimeElement
                        }

                        val stringResourceId = DateFormatUtils.getGrainStringResource(dateGrain)
                        // A resource id of 0 means no label for the grain, leaving the part empty.
                        if (stringResourceId != 0) {
                            val application = DomoApplication.get()
                            addedContent = application.getString(stringResourceId)
                        }
                    }

                    "DATE_RANGE_FILTER_COLUMN" -> {
                        val dateRangeJson = card.dateRangeJson()
                        val dateRange = defaultGson.fromJson(dateRangeJson, DateRange::class.java)
                        addedContent = dateRange?.columnName
                    }

                    "DATE_RANGE_FILTER_DATE_TIME_RANGE" -> {
                        val dateRangeJson = card.dateRangeJson()
                        val dateRange = defaultGson.fromJson(dateRangeJson, DateRange::class.java)

                        // The view state's date filter wins over the card's stored one; either is
                        // serialized to JSON for the formatter.
                        val dateRangeFilterJson: String = if (dateRangeFilter != null) {
                            defaultGson.toJson(dateRangeFilter)
                        } else {
                            defaultGson.toJson(dateRange?.dateRangeFilter)
                        }
                        addedContent = DateFormatUtils.getDateRangeString(card.dateRangeJson(), dateRangeFilterJson, card.dateRangeMinMaxJson(), null, false)
                    }

                    "DATE_RANGE_FILTER_PERIODS" -> {
                        val dateRangeJson = card.dateRangeJson()
                        val dateRange = defaultGson.fromJson(dateRangeJson, DateRange::class.java)

                        val filter = dateRangeFilter ?: dateRange?.dateRangeFilter

                        val dateRangeStrings = DateFormatUtils.getCompareToStrings(filter)
                        if (dateRangeStrings.isNotEmpty()) {
                            addedContent = dateRangeStrings.joinToString(separator = ", ")
                        }
                    }

                    "FILTER" -> {
                        val filterStrings: ArrayList<String> = ArrayList()
                        // valueCount caps how many filter values are shown, with null or 0 meaning
                        // 20.
                        var maxSize = description.valueCount
                        if (maxSize == null || maxSize == 0) {
                            maxSize = 20
                        }
                        var count = 0
                        var countFull = 0

                        // add slicers with values that are not already among the enabled filters
                        val cardId = getCardUrn(card)
                        if (cardId != null) {
                            val slicers = getSlicers(cardId)
                            // Slicers are appended to the view state's own filter list, and only
                            // when the view state supplied one.
                            slicers.forEach { slicer ->
                                val match = filters?.firstOrNull { f -> f.column() == slicer.column() }
                                if (match == null) {
                                    val values = slicer.values()
                                    if (values != null && values.isNotEmpty() && filters != null) {
                                        filters.add(slicer)
                                    }
                                }
                            }
                        }

                        if (filters != null) {
                            filters.forEach { filter ->
                                when {
                                    description.columns == null || description.columns?.isEmpty() == true -> {
                                        // Each filter gets the values still left under the cap.
                                        // Once count reaches maxSize no more text is added, but
                                        // countFull keeps growing. For example cap 20 with filters
                                        // of 15 and 10 values shows 15 then 5 (count 20, full 25),
                                        // and the text ends with " +5".
                                        var filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    description.columns?.contains(filter.column()) == true -> {
                                        var filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }

                        if (filterStrings.isNotEmpty()) {
                            addedContent = filterStrings.joinToString(separator = ", ")
                            if (countFull > maxSize) {
                                addedContent += " +${countFull - maxSize}"
                            }
                        } else if (card.implicitFilters() != null && defaultText.isBlank()) {
                            val implicitFilters = getImplicitFilters(card)

                            implicitFilters.forEach { filter ->
                                when {
                                    description.columns == null || description.columns?.isEmpty() == true -> {
                                        val filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    description.columns?.contains(filter.column()) == true -> {
                                        val filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            if (filterStrings.isNotEmpty()) {
                                addedContent = filterStrings.joinToString(separator = ", ")
                                if (countFull > maxSize) {
                                    addedContent += " +${countFull - maxSize}"
                                }
                            }
                        }
                    }

                    "SEGMENT_NAME" -> {
                        val segmentNames: ArrayList<String> = ArrayList()
                        // Names of applied segments are joined, and segments without a name are
                        // skipped.
                        segments?.definitions?.forEach {
                            if (it.applied) {
                                segmentNames.let { arr -> it.name?.let { it1 -> arr.add(it1) } }
                            }
                        }
                        if (segmentNames.size > 0) {
                            addedContent = segmentNames.joinToString(separator = ", ")
                        }
                    }
                    "SEGMENT_DESCRIPTION" -> {
                        val segmentNames: ArrayList<String> = ArrayList()
                        // Descriptions of applied segments are joined, and segments without a
                        // description are skipped.
                        segments?.definitions?.forEach {
                            if (it.applied) {
                                segmentNames.let { arr -> it.description?.let { it1 -> arr.add(it1) } }
                            }
                        }
                        if (segmentNames.size > 0) {
                            addedContent = segmentNames.joinToString(separator = ", ")
                        }
                    }
                    "VARIABLE_VALUE" -> {
                        // Values come from view-state variables whose function id is listed in the
                        // part, in view-state order. With none, each listed id is looked up as a
                        // page default, then as a card default, and a card-details load starts
                        // when neither exists.
                        description.variables?.let { variables ->
                            var cardVariables: ArrayList<Any?>? = null

                            val analyzerVariables = cardViewState?.variables
                            if (analyzerVariables != null) {
                                val values = ArrayList<AnalyzerVariable>()
                                analyzerVariables.forEach {
                                    if (variables.contains(it.functionId)) {
                                        values.add(it)
                                    }
                                }

                                cardVariables = ArrayList(values.size)
                                values.forEach { variable ->
                                    cardVariables?.add(variable.getFormattedVariableValue())
                                }
                            }

                            // if above returned null or no values, show local card default
                            if (cardVariables == null || cardVariables?.isEmpty() == true) {
                                cardVariables = ArrayList()
                                variables.forEach {
                                    val cardUrn: String? = getCardUrn(card)
                                    var pageCardVariable: PageCardVariable? = null

                                    if (pageId != null) {
                                        pageCardVariable = getPageDefaultVariable(pageId, it)
                                    }

                                    if (pageCardVariable == null) {
                                        pageCardVariable = getCardDefaultVariable(cardUrn, it)
                                    }

                                    if (pageCardVariable == null) {
                                        loadCardDetails(cardUrn, callback)
                                    }
                                    pageCardVariable?.defaultValue()?.let { s -> cardVariables?.add(s) }
                                }
                            }

                            addedContent = cardVariables.joinToString(separator = ", ")
                        }
                    }
                }

                // Blank but non-empty content adds a single space instead, keeping the prefix and
                // suffix.
                if (!addedContent.isNullOrEmpty()) {
                    description.prefix?.let {
                        outString += it
                    }
                    outString = if (addedContent?.isBlank() == true) {
                        "$outString "
                    } else {
                        "$outString$addedContent"
                    }
                    description.suffix?.let {
                        outString += it
                    }
                } else {
                    if (defaultText.isNotBlank()) {
                        outString += defaultText
                    } else {
                        // With no content and no default text, the output so far is trimmed at
                        // both ends.
                        outString = outString.trim()
                    }
                }
            }

            // if empty show title or desc
            if (outString.isEmpty()) {
                return if (isDescription) {
                    card.description()
                } else {
                    card.title()
                }
            }

            return outString.trim()
        }

    

        fun getPageDefaultVariable(pageId: String, functionId: Long): PageCardVariable? {
            // Returns the first PageCardVariable row for the page and function id, or null.
            val cursorLoader = DomoApplication.get().contentResolver.query(PageCardVariable.CONTENT_URI, null, "pageId=? AND functionId=?", arrayOf(pageId, functionId.toString()), null)
            cursorLoader?.use {
                if (it.moveToFirst()) {
                    return PageCardVariableRecord.buildFromCursor(it)
                }
            }
            return null
        }

        @JvmStatic
        @Suppress("ComplexCondition", "ComplexMethod", "LongParameterList")
        fun getPngPreviewUrl(
            width: Int,
            height: Int,
            urn: String?,
            chartView: CardViewState?,
            davinci: Boolean,
            card: Card?,
            style: PageLayoutFragment.Style?,
            uniqueCardId: String?,
            overridePeriods: Boolean?,
            isDarkMode: Boolean,
            cardLoadContext: CardLoadContext?,
            locale: Locale,
        ): String {
            // Davinci cards use the davinci image path with the urn. Other cards use the KPI
            // render path with size, the one-dp scale, parts, a hyphenated locale such as "en-US"
            // and a dark-mode flag that is false whenever the page sets a background. Parts are
            // "summary" when isSaasSaasUser is true and "summary,pdp" otherwise.
            val res = DomoApplication.get().resources
            val apiEndpoint = DomoApplication.getApplicationComponent().apiEndpoint
            val scale = res.getDimension(R.dimen.one_dp)
            val path: String
            if (davinci) {
                path = String.format(
                    Locale.US, "%s/api/davinci/v1/image/png/%s",
                    apiEndpoint.url,
                    urn,
                )
            } else {
                val parts = if (DomoApplication.isSaasSaasUser()) "summary" else "summary,pdp"
                path = String.format(
                    Locale.US, "%s/api/content/v1/cards/kpi/%s/render/png?width=%d&height=%d&mobile=true&transparent=true&scale=%.2f&parts=%s&locale=%s&darkMode=%s",
                    apiEndpoint.url,
                    urn,
                    width,
                    height,
                    scale,
                    parts,
                    locale.toString().replace("_", "-"),
                    isDarkMode && (style == null || style.backgroundId == -1),
                )
            }
            var finalUrl = path
            // The text color is sent without its leading "#", so "#333333" becomes "333333", for
            // both text and scale lines, and only on non-davinci URLs.
            val textColor = style?.textColor?.removePrefix("#")
            if (!textColor.isNullOrBlank() && !davinci) {
                val textColorPath = String.format(Locale.US, "&textColor=%s&scaleLineColor=%s", textColor, textColor)
                finalUrl += textColorPath
            }
            // The CSR payload is added only when there is a view state, a davinci card or a style.
            // Sumo table cards with no view state get a fresh "supertable" state, and a view state
            // lacking a type has its type set to "supertable" in place.
            if (chartView != null || davinci || style != null) {
                val state = if (chartView == null &&
                    card?.type() != null &&
                    CardTypeUtil.isSumoTable(card)
                ) {
                    CardViewState.CardViewStateBuilder().type("supertable").build()
                } else if (chartView?.type == null &&
                    card?.type() != null &&
                    CardTypeUtil.isSumoTable(card)
                ) {
                    chartView?.type = "supertable"
                    chartView
                } else {
                    chartView
                }

                val dStyle = if (davinci) {
                    getDavinciStyle(style)
                } else {
                    null
                }
                // acceptFilters and acceptSegments default to true when unset, and
                // acceptDateFilter is true unless it is exactly false. Davinci notebook cards
                // allow all applied segments.
                finalUrl = addCSRPostBodyPayload(
                    scale,
                    height,
                    width,
                    finalUrl,
                    style?.textColor,
                    style?.backgroundId ?: -1,
                    style?.summaryNumberOnly ?: false,
                    davinci,
                    state,
                    urn,
                    uniqueCardId,
                    overridePeriods,
                    isDarkMode,
                    card?.exclusions()?.acceptFilters() ?: true,
                    card?.exclusions()?.acceptSegments() ?: true,
                    card?.exclusions()?.acceptDateFilter() != false,
                    cardLoadContext,
                    CardTypeUtil.isDavinciNotebook(card),
                    dStyle,
                    locale,
                )
            }
            return finalUrl
        }

        fun getSlicers(cardId: String): Array<ColumnFilter> {
            // Wraps each Slicer row for the card id as a ColumnFilter in cursor order; a null
            // cursor gives an empty array.
            val slicers = ArrayList<ColumnFilter>()
            val cursorLoader = DomoApplication.get().contentResolver.query(Slicer.CONTENT_URI, null, "cardId=?", arrayOf(cardId), null)
            cursorLoader?.use {
                if (it.moveToFirst()) {
                    do {
                        val slicer = SlicerRecord.buildFromCursor(it)
                        slicers.add(ColumnFilter(slicer as SlicerRecord.Adapter))
                    } while (it.moveToNext())
                }
            }
            return slicers.toTypedArray()
        }

        @JvmStatic
        fun getUsersWithCardAccess(cardId: String): List<String> {
            // Collects the user ids from CardStat rows for the card whose access column is "1".
            val users = LinkedList<String>()
            val cursorLoader = DomoApplication.get().contentResolver.query(CardStat.CONTENT_URI, arrayOf("userId"),
                "cardId=? and access=?",
                arrayOf(cardId,
                    "1",
                ), null)
            cursorLoader?.use {
                if (it.moveToFirst()) {
                    do {
                        users.add(it.getString(0))
                    } while (it.moveToNext())
                }
            }
            return users
        }

        fun hasSubscriptions(cardId: String?): Boolean {
            // True when at least one Subscription row exists for the card id; a null id gives
            // false.
            if (cardId == null) {
                return false
            }
            val cursorLoader = DomoApplication.get().contentResolver.query(Subscription.CONTENT_URI, arrayOf("subscriptionCardId"), "subscriptionCardId=?", arrayOf(cardId), null)
            cursorLoader?.use {
                if (it.count > 0) {
                    return true
                }
            }
            return false
        }

        @Suppress("ComplexCondition")
        fun isValuesOperator(operator: String?): Boolean {
            // Matches the six single-value comparison operators by exact name as written.
            return "EQUALS" == operator || "NOT_EQUALS" == operator || "GREATER_THAN" == operator || "GREAT_THAN_EQUALS_TO" == operator || "LESS_THAN" == operator || "LESS_THAN_EQUALS_TO" == operator
        }

        fun loadDrill(filter: String, activity: Activity?) {
            // Handles two input shapes. In a filter object such as {"filters":[{...},{...}]} the
            // greedy group runs to the last "]" before the closing brace, and its body is
            // re-wrapped in brackets, parsed to ColumnFilters, enabled and posted as a
            // LoadDrillEvent; a parse error is logged and nothing is posted. Otherwise a string
            // containing "link": is parsed as a PhoenixLink, and its URL is opened when an
            // activity is given.
            val matcher = filterPattern.matcher(filter)
            if (matcher.matches()) {
                val jsonString = "[" + (matcher.group(1) ?: "") + "]"
                try {
                    val slicersList = DomoApplication.getGsonWithTypeAdapters().fromJson(jsonString, Array<ColumnFilter>::class.java)
                    slicersList?.let { FilterUtils.enableColumnFilters(it) }
                    DomoApplication.post(LoadDrillEvent(slicersList))
                } catch (e: Throwable) {
                    Timber.wtf(e, "Couldn't parse the filters!!!!!!!!!")
                }
            } else if (filter.contains("\"link\":")) {
                val phoenixLink = DomoApplication.getDefaultGson().fromJson(filter, PhoenixLink::class.java)
                activity?.let {
                    phoenixLink.link?.url?.let { url ->
                        openLink(it, url, true)
                    }
                }
            }
        }

        @JvmStatic
        fun normalizeDataType(columnFilters: Array<ColumnFilter>?) {
            // Rewrites each filter's data type in place through TableUtils.normalizeType; a null
            // array does nothing.
            columnFilters?.forEach {
                it.setDataType(TableUtils.normalizeType(it.dataType()))
            }
        }

        @Suppress("ComplexCondition")
        fun openLink(context: Context, path: String, handleRelativeDomoLinks: Boolean, view: View? = null) {
            if (!TextUtils.isEmpty(path)) {
                var transformedPath = path
                val isRelative = path.startsWith('/')
                if (isRelative && handleRelativeDomoLinks) {
                    val server = DomoApplication.getApplicationComponent().authManager.server
                    transformedPath = """$server$path"""
                }
                if (!transformedPath.startsWith("http://") && !transformedPath.startsWith("https://") && !transformedPath.startsWith("ftp://") && !transformedPath.startsWith("mailto:")) {
                    transformedPath = """https://$transformedPath"""
                } else if (transformedPath.startsWith("http:")) {
                    transformedPath = transformedPath.replaceFirst("http:".toRegex(), "https:")
                }
                try {
                    // The log line is built only when a Timber tree is planted.
                    if (Timber.treeCount > 0) {
                        Timber.d("Opening link path: $transformedPath")
                    }
                    val intent = Intent(context, DeepLinkManagerActivity::class.java)
                    intent.data = Uri.parse(transformedPath)
                    UriToIntentMapperUtil.dispatchIntent(context, intent, view)
                } catch (e: ActivityNotFoundException) {
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, "Couldn't open path $transformedPath")
                    }
                }
            }
        }

        @JvmStatic
        fun powerUpApp(fragment: Fragment, deploymentId: Long?, appId: String?, pageId: String?, registryId: String?, selectAssigneeLauncher: ActivityResultLauncher<Intent>) {
            val messageStringId = if (deploymentId != null && appId != null) R.string.app_connect_message else R.string.app_assign_message
            fragment.activity?.let { activity ->
                val dialog = MaterialDialog(activity)
                dialog.title(R.string.app_assign_title)
                dialog.message(messageStringId)
                dialog.neutralButton(R.string.not_now)
                if (deploymentId != null && appId != null) {
                    dialog.negativeButton(R.string.connect, click = ConnectorAccountDialogListener(fragment, pageId, appId, deploymentId, registryId))
                }
                dialog.positiveButton(R.string.assign_task, click = SelectAssigneeDialogListener(activity, selectAssigneeLauncher))
                dialog.show()
            }
        }

        @JvmStatic
        fun removeCardFromHome(card: Card?, activity: Activity) {
            if (card != null) {
                val service = DomoApplication.getApplicationComponent().pageService
                service!!.removeTileFromHome(getCardId(card), "card")
                Snackbar.make(activity.findViewById(android.R.id.content), R.string.removed_from_home, Snackbar.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun requestCardAccess(view: View, cardId: String, cardTitle: String, ownerId: String, ownerName: String?) {
            val fallback: (String?) -> Unit = { message ->
                Timber.e(message)
                Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_SHORT).show()
            }
            val currentUser = DomoApplication.getCurrentUser()
            val currentName = currentUser?.displayName ?: ""
            val weakView = WeakReference(view)

            GlobalScope.launch(Dispatchers.Main) {
                try {
                    sendCardAccessRequest(ownerId, weakView, CardStringActionDispatcher(view, 0), ownerName, currentName, cardTitle, cardId, view)
                } catch (e: Exception) {
                    fallback(e.message)
                }
            }
        }

        @JvmStatic
        fun requestPdpAccess(view: View, card: Card) {
            val fallback: (String?) -> Unit = { message ->
                Timber.e(message)
                Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_SHORT).show()
            }
            val errorJson = card.errorJson()
            val response = DomoApplication.getGsonWithTypeAdapters().fromJson(errorJson, ErrorResponse::class.java)
            if (response == null) {
                fallback("Null ErrorResponse")
                return
            }
            val errorInfo = response.errorInfo
            if (errorInfo == null) {
                fallback("Null ErrorInfo")
                return
            }
            val dsId = errorInfo.datasourceId
            val datasourceOwnerId = errorInfo.datasourceOwnerId
            val dataSourceOwnerName = errorInfo.dataSourceOwnerName
            if (dsId == null || datasourceOwnerId == null || dataSourceOwnerName == null) {
                fallback("Null in $dsId,$datasourceOwnerId,$dataSourceOwnerName")
                return
            }
            val subscription = ModelUtils.getSubscription(dsId)
            val dataSourceName = if (subscription != null && !TextUtils.isEmpty(subscription.dataSourceName())) {
                subscription.dataSourceName()
            } else {
                view.context.getString(R.string.data_source)
            }

            val weakView = WeakReference(view)
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    sendPdpAccessRequest(datasourceOwnerId, weakView, CardStringActionDispatcher(view, 1), dataSourceOwnerName, dsId, dataSourceName, card, view)
                } catch (e: Exception) {
                    fallback(e.message)
                }
            }
        }
    

        @JvmStatic
        fun sendPowerUpRequest(pageId: String, userId: String, view: View) {
            val pageService = DomoApplication.getApplicationComponent().pageService
            val successCallback = PowerUpAssignSuccessAction(userId, view)
            val failureCallback = PowerUpAssignErrorAction(view)
            pageService.assignPage(pageId, userId, successCallback, failureCallback)
        }

        @JvmStatic
        @SuppressLint("ClickableViewAccessibility")
        fun setupPdpDrawable(card: Card, cardTitleView: TextView) {
            if (card.isPdpEnabled() == true) {
                cardTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_phosphor_pdp, 0
                )
                cardTitleView.setOnTouchListener { view, event -> handlePdpDrawableTouch(cardTitleView, view, event) }
            } else {
                cardTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                cardTitleView.setOnTouchListener(null)
            }
        }

        @JvmStatic
        fun showPdpMessage(context: Context) {
            val dialog = MaterialDialog(context)
            dialog.message(R.string.pdp_enabled)
            dialog.positiveButton(android.R.string.ok)
            dialog.show()
        }

        @JvmStatic
        fun showPreviewUnavailble(isVisible: Boolean, loadingView: GifImageView, previewText: View) {
            if (isVisible) {
                loadingView.visibility = View.GONE
                previewText.visibility = View.VISIBLE
            } else {
                previewText.visibility = View.GONE
            }
        }

        /**
         * Gson model for {"link":{"target":...,"url":...}}; loadDrill reads only link.url.
         */
        class PhoenixLink {
            @SerializedName("link")
            var link: PhoenixUrlLink? = null

            class PhoenixUrlLink {
                @SerializedName("target")
                var target: String? = null

                @SerializedName("url")
                var url: String? = null
            }
        }
    }
}
