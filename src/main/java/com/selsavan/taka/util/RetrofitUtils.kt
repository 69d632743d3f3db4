/*
 * Reads an OkHttp response body into a string, returning null when the body is null or reading
 * throws IOException or NullPointerException.
 */
package com.selsavan.taka.util

import java.io.IOException
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody

object RetrofitUtils {
    @JvmStatic
    fun getBodyAsString(responseBody: ResponseBody?): String? {
        var responseBodyAsString: String? = null
        if (responseBody != null) {
            try {
                responseBodyAsString = responseBody.string()
            } catch (e: NullPointerException) {
            } catch (e: IOException) {
            }

        }
        return responseBodyAsString
    }
}
