/*
 * Receives the card-details reply for one card and turns it into a single batch of
 * content-provider operations that replaces that card's applied segments, its serialized segment
 * definitions and its variable rows. onResponse assembles the batch, hands it to
 * CardService.executeInBackground, and then passes the parsed body to the optional callback.
 * Inside that background work, runOnResponseLambda submits the batch, and its completion Runnable
 * may notify observers of the variable view. The Ref.BooleanRef flag is shared with that Runnable;
 * it is fully set before the batch is handed off. Failures log and deliver null to the callback.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.AnalyzerContentProvider
import com.selsavan.taka.model.contracts.AppliedSegment
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitionsRecord
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageCardVariableView
import com.selsavan.taka.model.networkresponse.CardDetailsResponse
import com.selsavan.taka.network.RetrofitError
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Instrumented
internal class CardDetailsCallback(private val cardId: String?, private val service: CardService,
                                   private val callback: Action1<CardDetailsResponse>?,
                                   private val uniqueId: String): Callback<CardDetailsResponse> {
    companion object {
        /**
         * Submits the whole batch under the analyzer authority; the notify step is passed as the
         * completion Runnable, so it runs only after submitContentProviderOperations calls it.
         */
        private fun runOnResponseLambda(service: CardService,
                                        contentProviderOperations: ArrayList<ContentProviderOperation>,
                                        shouldNotifyPageCardVariableView: Ref.BooleanRef) {
            service.submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY,
                    contentProviderOperations, Runnable {
                runNotifyViewLambda(shouldNotifyPageCardVariableView, service)
            })
        }

        private fun runNotifyViewLambda(shouldNotifyPageCardVariableView: Ref.BooleanRef,
                                        service: CardService) {
            // The flag is read when the Runnable runs, not when it was created; it is true only if
            // at least one VARIABLE control was seen.
            if (shouldNotifyPageCardVariableView.element) {
                service.mContext?.contentResolver?.notifyChange(
                        PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null)
            }
        }
    }

    /**
     * A non-null response means an HTTP error and is logged with its status code and error body;
     * otherwise the throwable is logged. Either way a non-null callback receives null.
     */
    private fun failure(response: Response<CardDetailsResponse>?, t: Throwable?) {
        if (response != null) {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                    "CardService Failed loadCardDetails : $cardId")
        }
        else if (t != null) {
            Timber.wtf(t, "CardService Failed loadCardDetails : $cardId")
        }
        if (callback != null) {
            callback.run(null)
        }
    }

    override fun onFailure(call: Call<CardDetailsResponse>, t: Throwable) {
        failure(null, t)
    }

    override fun onResponse(call: Call<CardDetailsResponse>,
                            response: Response<CardDetailsResponse>) {
        if (!response.isSuccessful) {
            failure(response, null)
            return
        }
        // A 2xx reply with an empty body leaves cardDetailsResponse null; segment and control
        // steps are skipped, but the variable delete is still queued and the callback gets null.
        val cardDetailsResponse = response.body()
        val segmentDefinitions = cardDetailsResponse?.segmentDefinitions
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        if (segmentDefinitions != null) {
            // Segment rows are rewritten only when both segmentDefinitions and its active list are
            // present; otherwise existing AppliedSegment and definition rows for the card are left
            // untouched.
            segmentDefinitions.active?.let {active ->
                contentProviderOperations.add(
                        ContentProviderOperation.newDelete(AppliedSegment.CONTENT_URI)
                                .withSelection("cardId=?", arrayOf(cardId))
                                .build())

                CardService.getAppliedSegmentsProviderOperations(
                        active, cardId, null, contentProviderOperations)
                val webSegments: String
                val gson = DomoApplication.getGsonWithTypeAdapters()
                // The whole segmentDefinitions object is stored as JSON, not just the active list.
                // A Gson instance is serialized through New Relic's GsonInstrumentation; any other
                // type uses its own toJson.
                webSegments =
                    if (gson is Gson) {
                        GsonInstrumentation.toJson(gson, segmentDefinitions)
                    }
                    else {
                        gson.toJson(segmentDefinitions)
                    }
                val webSegmentsRecord = PageCardSegmentDefinitionsRecord.contentValuesBuilder()
                        .cardId(cardId)
                        .segmentJson(webSegments)
                        .build()
                val webSegmentsContentUri = PageCardSegmentDefinitions.CONTENT_URI
                // The delete is queued before the insert, so the card ends with exactly one
                // definitions row from this reply.
                contentProviderOperations.add(
                        ContentProviderOperation.newDelete(webSegmentsContentUri)
                                .withSelection("cardId=?",
                                        arrayOf(cardId))
                                .build())
                contentProviderOperations.add(ContentProviderOperation.newInsert(
                        webSegmentsContentUri).withValues(webSegmentsRecord).build())
            }
        }
        // set when a variable control was stored, so the variable view gets notified afterwards
        val shouldNotifyPageCardVariableView = Ref.BooleanRef().apply {
            element = false
        }
        // This delete is queued on every successful reply. If the reply has no VARIABLE controls,
        // the card's stored variables are cleared and nothing replaces them.
        contentProviderOperations.add(ContentProviderOperation.newDelete(
                PageCardVariable.CONTENT_URI).withSelection(
                "cardId=?", arrayOf(cardId)).build())
        cardDetailsResponse?.controls?.let { controls ->
            controls.forEachIndexed { index, control ->
                if (control.controlType == "VARIABLE") {
                    shouldNotifyPageCardVariableView.element = true
                    // index is the control's position in the full controls list, not a count of
                    // variables. For example, with [FILTER, VARIABLE, VARIABLE] the helper is
                    // called with 1 and 2.
                    CardService.getVariableControlContentValues(
                            control, contentProviderOperations, cardId, null, uniqueId, index)
                }
            }
        }
        if (!contentProviderOperations.isEmpty()) {
            service.executeInBackground(
                    Runnable{ runOnResponseLambda(service, contentProviderOperations,
                            shouldNotifyPageCardVariableView) })
        }
        // Runs right after the batch is handed to executeInBackground and is not tied to the
        // completion Runnable, so the callback is not sequenced after the stored rows are written.
        if (callback != null) {
            callback.run(cardDetailsResponse)
        }
    }
}
