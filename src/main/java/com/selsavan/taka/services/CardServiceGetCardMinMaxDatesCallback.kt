/*
 * Stores the earliest and latest dates the server reports for one card. On a 2xx reply the body is
 * a map keyed by card id. The entry for cardId becomes a DateRangeMinMax, is serialized with the
 * app's default Gson, and is written to the card table through one content-provider update that
 * the service submits. Thrown failures and non-2xx replies are only logged.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.daterange.DateRangeMinMax
import com.selsavan.taka.model.networkresponse.ChartRenderResponse
import com.selsavan.taka.network.RetrofitError
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Instrumented
internal class CardServiceGetCardMinMaxDatesCallback(private val cardId: String?, private val service: CardService): Callback<HashMap<String, ChartRenderResponse.DateMinMax>> {

    /**
     * Logs with the HTTP code and error body when a response is given, otherwise with the
     * throwable; with neither, nothing is logged.
     */
    private fun failure(response: Response<HashMap<String, ChartRenderResponse.DateMinMax>>?, t: Throwable?) {
        when {
            response != null -> Timber.wtf(RetrofitError(response.code(), response.errorBody()), "CardService Failed loadCardDetails : $cardId")
            t != null -> Timber.wtf(t, "CardService Failed loadCardDetails : $cardId")
        }
    }

    override fun onFailure(call: Call<HashMap<String, ChartRenderResponse.DateMinMax>>, t: Throwable) {
        failure(null, t)
    }

    override fun onResponse(call: Call<HashMap<String, ChartRenderResponse.DateMinMax>>, response: Response<HashMap<String, ChartRenderResponse.DateMinMax>>) {
        if (response.isSuccessful) {
            val gson = DomoApplication.getDefaultGson()
            // An IllegalStateException anywhere in the parse-and-write block is swallowed, so the
            // row stays unchanged and nothing is logged.
            try {
                val body: HashMap<String, ChartRenderResponse.DateMinMax>? = response.body()
                body?.let {
                    // Example: a body of {"c1": {...}} with cardId "c1" yields that entry; a null
                    // cardId or an id missing from the map leaves nothing to write.
                    val dateMinMax = cardId?.let(it::get)
                    dateMinMax?.apply {
                        val ops= arrayListOf<ContentProviderOperation>()
                        val dateRangeMinMax: DateRangeMinMax = DateRangeMinMax(minDate, maxDate)
                        // Only the dateRangeMinMax JSON column is set, and the row is chosen by
                        // its urn column equalling cardId, not by id.
                        val updateBuilder = ContentProviderOperation
                                .newUpdate(Card.CONTENT_URI)
                                .withValues(
                                        CardRecord.contentValuesBuilder()
                                                .dateRangeMinMaxJson(gson.toJson(dateRangeMinMax, DateRangeMinMax::class.java))
                                                .build()
                                )
                                .withSelection("urn=?", arrayOf(cardId))
                        ops.add(updateBuilder.build())
                        service.submitContentProviderOperations(CardContentProvider.AUTHORITY, ops)
                    }

                }
            } catch (ignored: IllegalStateException) {}
        } else {
            failure(response, null)
        }
    }
}
