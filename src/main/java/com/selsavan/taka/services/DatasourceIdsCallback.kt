/*
 * Receives card records for a set of URNs and records one data-source subscription per card.
 * onResponse allocates a result array sized to the reply and hands CardService.executeInBackground
 * two Runnables: the first parses each card's data-source JSON and saves subscriptions into that
 * shared array, the second passes the array to the optional callback. Failures and error responses
 * are only logged, and the callback is not run.
 */
package com.selsavan.taka.services

import android.text.TextUtils
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.SubscriptionRecord
import com.selsavan.taka.network.RetrofitError
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Instrumented
internal class DatasourceIdsCallback(private val service: CardService,
                                     private val urns: String,
                                     private val callback: Action1<Array<String?>>?): Callback<Array<CardRecord.Adapter>> {
    companion object {
        private fun runDatasourceCallback(callback: Action1<Array<String?>>?, datasourceIds: Array<String?>) {
            callback?.run(datasourceIds)
        }

        /**
         * i advances only when an id is stored, so found ids are packed at the front and unused
         * slots stay null. For example, three cards where the second has empty JSON give [d1, d3,
         * null].
         */
        private fun saveDatasourceSubscriptions(adapters: Array<CardRecord.Adapter>, datasourceIds: Array<String?>,
                                              service: CardService) {
            var i=0
            for (adapter in adapters) {
                val datasourceJson = adapter.datasourcesJson()
                if (!TextUtils.isEmpty(datasourceJson)) {
                    val gson = DomoApplication.getDefaultGson()
                    val subscriptions =
                        if (gson is Gson) {
                            GsonInstrumentation.fromJson(gson, datasourceJson, Array<SubscriptionRecord.Adapter>::class.java as Class<Array<SubscriptionRecord.Adapter>>)
                        }
                        else {
                            gson.fromJson(datasourceJson, Array<SubscriptionRecord.Adapter>::class.java)
                        }
                    if (subscriptions == null || subscriptions.isEmpty()) {
                        // no subscription for this card
                        continue
                    }
                    // Only the first subscription of each card is used; any others in its JSON are
                    // ignored.
                    val dataSourceId = subscriptions[0].dataSourceId()
                    datasourceIds[i] = dataSourceId
                    // A null dataSourceId or a null urn throws NullPointerException here.
                    service.saveSubscription(dataSourceId!!, adapter.urn()!!)
                    ++i
                }
            }
        }
    }

    override fun onFailure(call: Call<Array<CardRecord.Adapter>>, t: Throwable) {
        Timber.wtf(t, "CardService Failed loadSubscriptions : $urns")
    }

    override fun onResponse(call: Call<Array<CardRecord.Adapter>>,
                            response: Response<Array<CardRecord.Adapter>>) {
        if (response.isSuccessful) {
            // A successful reply with no body returns without running the callback.
            val adapters = response.body() ?: return
            val datasourceIds = arrayOfNulls<String>(adapters.size)
            service.executeInBackground(
                    Runnable { saveDatasourceSubscriptions(adapters, datasourceIds, service) },
                    Runnable { runDatasourceCallback(callback, datasourceIds) })
        }
        else {
            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                    "CardService Failed loadSubscriptions : $urns")
        }
    }
}
