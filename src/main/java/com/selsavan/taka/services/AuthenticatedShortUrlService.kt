/*
 * Builds share links from the server on the application's authManager: channel links go through
 * the injected API for shortening, while card links are built locally and passed to a callback on
 * the main dispatcher.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkresponse.ShortUrlResponse
import com.selsavan.taka.network.Api

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import retrofit2.Response

import ru.gildor.coroutines.retrofit.awaitResponse

class AuthenticatedShortUrlService : BaseService() {
    /**
     * Must be injected before createBuzzShareUrl runs, or accessing it throws.
     */
    @Inject
    lateinit var shortUrlApi: Api.AuthenticatedShortUrl

    suspend fun createBuzzShareUrl(channelId: String): String? {
        val authManager = DomoApplication.getApplicationComponent().authManager
        val server: String? = authManager.server
        // A null server is interpolated as the text null, not rejected.
        val url = "https://$server/api/buzz/v1/channels/$channelId/url"
        val response: Response<ShortUrlResponse?> = shortUrlApi.createShortUrl(url).awaitResponse()
        val shortUrlResponse: ShortUrlResponse? = response.body()
        // Returns null when the response has no body, including error responses.
        return shortUrlResponse?.url
    }

    fun createCardShareUrlAsync(cardUrn: String, onComplete: ((shareUrl: String?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            val authManager = DomoApplication.getApplicationComponent().authManager
            val shareUrl = "https://${authManager.server}/kpis/details/${cardUrn}"
            onComplete?.invoke(shareUrl)
        }
    }
}
