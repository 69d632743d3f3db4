/*
 * Builds an ordered list of request descriptors that Gson can serialize as a batch, with each
 * entry's id, uri, method and optional body. Callers get a builder from batchRequestBuilder, chain
 * add calls, then call build. The builder numbers each entry by its position, so ids follow the
 * order of the add calls.
 */
package com.selsavan.domoutils.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.annotation.AnnotationRetention

class BatchRequest private constructor(
    @Expose
    @SerializedName("id")
    var mId: Int,

    @Expose
    @SerializedName("uri")
    var mUri: String,

    @HttpMethod
    @Expose
    @SerializedName("method")
    var mMethod: String,

    @Expose
    @SerializedName("body")
    var mBody: Any?
) {

    /**
     * Kept only in source, so it marks method strings for tooling and is absent at runtime.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class HttpMethod

    companion object {

        @Transient
        const val GET = "GET"
        @Transient
        const val POST = "POST"
        @Transient
        const val PUT = "PUT"
        @Transient
        const val DELETE = "DELETE"

        @JvmStatic
        fun batchRequestBuilder() = BatchRequestBuilder()

    }

    class BatchRequestBuilder {

        private val mBatchRequests: ArrayList<BatchRequest> = ArrayList()

        @JvmOverloads
        @SuppressWarnings("WeakerAccess")
        fun add(path: String, @HttpMethod method: String, body: Any? = null): BatchRequestBuilder {
            // The id is taken from the size before appending, so the first add gets 1 and the
            // third gets 3.
            mBatchRequests += BatchRequest(mBatchRequests.size + 1, path, method, body)
            return this
        }

        /**
         * Returns a new array, so later add calls leave it unchanged, though the BatchRequest
         * objects inside are shared.
         */
        fun build(): Array<BatchRequest> {
            return mBatchRequests.toTypedArray()
        }

    }

}
