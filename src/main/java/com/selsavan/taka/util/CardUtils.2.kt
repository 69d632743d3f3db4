package com.selsavan.taka.util

import android.app.Activity
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.R
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.PageCardExclusion
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord
import com.selsavan.taka.model.networkrequest.DataControlContext
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.selsavan.taka.model.networkrequest.TableDataRequest
import com.selsavan.taka.model.networkrequest.TableEndOfDrillRequest
import com.selsavan.taka.model.networkrequest.UpdateCardMetadataRequest
import com.selsavan.taka.model.networkrequest.UpdateImageVersionRequest
import com.selsavan.taka.model.networkrequest.UpdatedMetadata
import com.selsavan.taka.model.networkresponse.CreateImageSizesResponse
import com.selsavan.taka.model.networkresponse.CreatedImageSizes
import com.selsavan.taka.model.networkresponse.DocumentUploadResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.views.analyzer.Analyzer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Upload and card-metadata helpers. The services are injected into the lateinit fields, so
 * injection must happen before any instance method runs, or the first access throws
 * UninitializedPropertyAccessException.
 */
class CardUtils {

    @Inject
    lateinit var documentService: DocumentService
    @Inject
    lateinit var cardService: CardService
    @Inject
    lateinit var pageService: PageService
    @Inject
    lateinit var imageUtils: ImageUtils

    private fun updateCardMetadata(activityRef: WeakReference<Activity>, host: UploadHost?, card: Card, documentIdIn: String, revisionId: String?, pathAndName: FilePicker.FileResult, createImageSizesResponse: CreateImageSizesResponse?) {
        // A null or empty revision skips every metadata call, yet host.onSuccess below still runs.
        if (!revisionId.isNullOrEmpty()) {
            if (!CardTypeUtil.isImage(card)) {
                pageService.updateCardMetadata(getCardId(card), getMetadataResultCallback(activityRef), UpdateCardMetadataRequest(UpdatedMetadata(getDocumentAndRevisionId(documentIdIn, revisionId), pathAndName.mimeType, createImageSizesResponse)))
            } else {
                // Image cards also get their current image revision set, ahead of the metadata
                // update sent for every card type.
                cardService.setCurrentImageRevision(getCardId(card), UpdateImageVersionRequest(getDocumentAndRevisionId(documentIdIn, revisionId)))
                pageService.updateCardMetadata(getCardId(card), getMetadataResultCallback(activityRef), UpdateCardMetadataRequest(UpdatedMetadata(getDocumentAndRevisionId(documentIdIn, revisionId), pathAndName.mimeType, createImageSizesResponse)))
            }
        }
        host?.onSuccess()
    }

    fun createImageSizes(activity: WeakReference<Activity>, card: Card, documentIdIn: String, uploadable: Uploadable, host: UploadHost, callback: Callback<DocumentUploadResponse>) {
        // If the uploadable cannot be saved locally, or has no file, this returns without
        // notifying host or callback.
        val localFileUploadable = DocumentUtils.saveUploadableLocallyToFile(uploadable)?:return
        val file = localFileUploadable.file?: return

        cardService.createImageSizes(getCardId(card), file, uploadable.pathAndName.mimeType, object : Callback<CreateImageSizesResponse> {
            override fun onFailure(call: Call<CreateImageSizesResponse>, t: Throwable) {
                // A failed sizing request still uploads the local copy, just without size data.
                updateDocumentOnCard(activity, card, documentIdIn, localFileUploadable, host, null, callback)
            }

            private fun useCreatedImageInsteadForUpload(createImageSizesResponse: CreateImageSizesResponse, createdImageSizes: CreatedImageSizes?): Boolean {
                val docIdOfCreatedImage = createdImageSizes?.data?.documentId ?: return false
                // A usable created-image id carries a trailing colon. For example, "doc:7:" splits
                // to ["doc", "7", ""], the trailing empty part is dropped, and "7" becomes the
                // revision. "doc:" leaves only one part, so it is rejected. The full id string,
                // colons included, is passed on as the document id.
                if (docIdOfCreatedImage.endsWith(":")) {
                    val documentAndRevisionIdArray = docIdOfCreatedImage.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (documentAndRevisionIdArray.size == 2) {
                        updateCardMetadata(activity, host, card, docIdOfCreatedImage, documentAndRevisionIdArray[1], uploadable.pathAndName, createImageSizesResponse)
                        return true
                    }
                }
                return false
            }

            override fun onResponse(call: Call<CreateImageSizesResponse>, response: Response<CreateImageSizesResponse>) {
                if (response.isSuccessful) {
                    val createImageSizesResponse = response.body()
                    if (createImageSizesResponse != null) {
                        // When the created image is usable, the card metadata points at it and the
                        // original file is never uploaded, so neither callback nor onUploadStarted
                        // fires on this path.
                        if (useCreatedImageInsteadForUpload(createImageSizesResponse, createImageSizesResponse.createdImageSizes)) {
                            return
                        }
                    }
                    updateDocumentOnCard(activity, card, documentIdIn, localFileUploadable, host, createImageSizesResponse, callback)
                } else {
                    // A non-2xx sizing response takes the same fallback as a network failure.
                    updateDocumentOnCard(activity, card, documentIdIn, localFileUploadable, host, null, callback)
                }
            }
        })
    }


    fun updateDocumentOnCard(activityRef: WeakReference<Activity>, card: Card, documentId: String,
                                     uploadable: Uploadable?, host: UploadHost?,
                                     createImageSizesResponse: CreateImageSizesResponse?, callback: Callback<DocumentUploadResponse>?) {
        // The host hears about the start before the request is queued, and before any success or
        // error callback.
        host?.onUploadStarted()

        documentService.updateDocument(documentId, uploadable, object : Callback<DocumentUploadResponse> {
            override fun onResponse(call: Call<DocumentUploadResponse>, response: Response<DocumentUploadResponse>) {
                if (response.isSuccessful) {
                    val revisionId = response.body()?.revisionId
                    updateCardMetadata(activityRef, host, card, documentId, revisionId, uploadable!!.pathAndName, createImageSizesResponse)

                    host?.onSuccess()
                    callback?.onResponse(call, response)
                } else {
                    // An unsuccessful status is logged and reported to the host like a transport
                    // failure. The callback gets a generic Throwable instead of the response.
                    failure(RetrofitError(response.code(), response.errorBody()))
                    host?.onError(R.string.document_upload_error)
                    callback?.onFailure(call, Throwable("Error uploading document"))
                }
            }

            private fun failure(t: Throwable) {
                Timber.wtf(IllegalStateException(t), "CardUtils got this far... still couldn't upload the file ")
                host?.onError(R.string.document_upload_error)
            }

            override fun onFailure(call: Call<DocumentUploadResponse>?, t: Throwable) {
                failure(t)
                callback?.onFailure(call, t)
            }
        })
    }

    companion object {
        @JvmStatic
        private fun getTableDataRequest(viewType: String, cardViewState: CardViewState, context: CardLoadContext?, exclusions: PageCardExclusion?): TableDataRequest {

            val activePdpFilterGroupIDsArray = Analyzer.getActivePdpFilterGroupIDsArray(cardViewState)

            val dataControlContext = DataControlContext()
            dataControlContext.setFilterGroupIds(activePdpFilterGroupIDsArray)
            val actuallyApplicableCardFiltersArray = Analyzer.getEnabledFiltersAndSlicersArray(cardViewState)
            // This is called before the array reaches the builder, so whatever it changes on the
            // filters goes into the request.
            FilterUtils.forceLegacyOperatorNameOnColumnFilter(actuallyApplicableCardFiltersArray)
            val queryOverrideBuilder = QueryOverrides.QueryOverridesBuilder()
                    .dataControlContext(dataControlContext)
                    .variableOverridesFromViewState(cardViewState)

            // The flag is nullable, so only an explicit false excludes filters, and a missing
            // exclusions object accepts everything.
            if (exclusions == null || exclusions.acceptFilters() != false) {
                queryOverrideBuilder.filters(actuallyApplicableCardFiltersArray)
                // The slicer override is derived from the same filter array, so it is only set
                // when filters are applied.
                queryOverrideBuilder.overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(actuallyApplicableCardFiltersArray))
            }

            // The date range follows the same rule: only an explicit false from acceptDateFilter
            // leaves it out.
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
         * Builds the query overrides exactly as getTableDataRequest does, so a change to filter
         * handling belongs in both.
         */
        private fun getTableDataEndOfDrillRequest(cardViewState: CardViewState, exclusions: PageCardExclusion?): TableEndOfDrillRequest {

            val activePdpFilterGroupIDsArray = Analyzer.getActivePdpFilterGroupIDsArray(cardViewState)

            val dataControlContext = DataControlContext()
            dataControlContext.setFilterGroupIds(activePdpFilterGroupIDsArray)
            val actuallyApplicableCardFiltersArray = Analyzer.getEnabledFiltersAndSlicersArray(cardViewState)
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
            // An empty subscription list gives null rather than throwing.
            return if(subs.size > 0) subs[0] else null
        }

        @JvmStatic
        fun getFirstSubscription(card: Card): SubscriptionsAndDataSourceViewRecord.Adapter? {
            return getFirstSubscription(getId(card))
        }

        @JvmStatic
        fun getSubscriptions(card: Card?): ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> {
            return getSubscriptions(getId(card))
        }

        @JvmStatic
        fun isHomeTile(card: Card?): Boolean {
            return isHomeTile(getCardId(card))
        }

        @JvmStatic
        fun loadTableData(useCache: Boolean, uniqueCardId: String, card: Card?, cardViewState: CardViewState?,
                          onRequestCompleteCallback: NetworkObserver?, cardLoadContext: CardLoadContext?, locale: Locale,
                          callback: TableLoadedCallback? = null) {
            // Delegates to the wider overload, passing null and false for the arguments this form
            // does not take.
            loadTableData(useCache, uniqueCardId, null, false, card, cardViewState, onRequestCompleteCallback, cardLoadContext, null, locale, callback)
        }
    }

    interface TableLoadedCallback {
        fun tableLoaded()
    }
}
