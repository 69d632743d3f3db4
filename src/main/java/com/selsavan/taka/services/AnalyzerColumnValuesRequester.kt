/*
 * Declares a requester that queues a query and hands string-array responses to a registered
 * callback.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.Action1

interface AnalyzerColumnValuesRequester {
    fun queueRequest(query: String?)

    fun setOnResponse(onResponse: Action1<Array<String>>)
}
