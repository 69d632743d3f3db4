package com.selsavan.taka.services

import com.selsavan.taka.model.FetchResult

/**
 * Gets the result of a feed request, failed ones included.
 */
interface FeedRequestCallback<T> {
    fun onFeedResult(feedResult: FetchResult<out T>?)
}
