/*
 * Exposes two short-URL endpoints through synchronous Retrofit calls, so both methods block the
 * calling thread. An IOException is logged and turned into a null return.
 */
package com.selsavan.taka.services

import android.net.Uri
import com.selsavan.taka.model.networkresponse.ShortUrlResponse
import com.selsavan.taka.network.Api
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

class ShortUrlService : BaseService() {

    @Inject
    lateinit var shortUrlApi: Api.ShortUrl

    fun loadShortUrl(uri: Uri): Response<ShortUrlResponse>? {
        return try {
            // A non-null return can still be an unsuccessful HTTP response, so callers must check
            // isSuccessful.
            shortUrlApi.url(uri.toString()).execute()
        } catch (e: IOException) {
            Timber.wtf(e, "Failed to load short url!")
            null
        }
    }

    fun loadBuzzUrl(uri: Uri): Response<ResponseBody>? {
        return try {
            shortUrlApi.buzzUrl(uri.toString()).execute()
        } catch (e: IOException) {
            Timber.wtf(e, "Failed to load shared url!")
            null
        }
    }

}
