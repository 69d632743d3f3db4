package com.selsavan.taka.model

/**
 * What a feed request brought back: whether it succeeded and, when it did, the data it fetched.
 */
class FetchResult<T>(private val success: Boolean, private val fetchedData: T?) {

    fun success(): Boolean = success

    fun getFetchedData(): T? = fetchedData
}
