/*
 * Handles the filter-view response. Fresh JSON that differs from the cached copy goes to the page
 * service for processing. Identical JSON, an empty body, an HTTP error or a transport failure ends
 * the request by invoking onComplete.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.PersistSettings
import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class FilterViewResponseCallback(
    private val onComplete: (() -> Unit)?,
    private val cachedJson: String?,
    private val service: PageService,
    private val pageId: String,
    private val analyzerId: String,
    private val persistentFilterPages: Array<String>,
    private val persistSettings: PersistSettings,
    private val dataAppId: String
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.wtf(t, "Failed to get filter view")
        onComplete?.invoke()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // A null body completes here and the let block below is skipped, so onComplete runs
            // only once.
            if (response.body() == null) onComplete?.invoke()
            response.body()?.let { body ->
                val json = body.string()
                if (json != cachedJson) {
                    // onComplete is passed on rather than invoked here, so completion is left to
                    // processFilterViewJson.
                    service.processFilterViewJson(
                        json,
                        pageId,
                        analyzerId,
                        true,
                        persistentFilterPages,
                        persistSettings,
                        dataAppId,
                        onComplete
                    )
                } else {
                    onComplete?.invoke()
                }
            }
        } else {
            val error = RetrofitError(response.code(), response.errorBody())
            Timber.wtf(error, "Failed to get filter view")
            onComplete?.invoke()
        }
    }
}
