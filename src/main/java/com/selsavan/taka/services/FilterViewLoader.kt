/*
 * Callable that takes the cached filter-view JSON and requests the analyzer's filter view. It
 * passes the response to a FilterViewResponseCallback with that JSON and every page setting, so
 * fresh data can be compared with cached data. Its (String?) -> Unit shape fits the loadCallback
 * slot of CachedFilterViewAction.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.PersistSettings

internal class FilterViewLoader(
    private val service: PageService,
    private val analyzerId: String,
    private val onComplete: (() -> Unit)?,
    private val pageId: String,
    private val persistentFilterPages: Array<String>,
    private val persistSettings: PersistSettings,
    private val dataAppId: String
) : (String?) -> Unit {
    override operator fun invoke(cachedJson: String?) {
        service.pagesApi
            .requestFilterView(analyzerId)
            .enqueue(
                FilterViewResponseCallback(
                    onComplete,
                    cachedJson,
                    service,
                    pageId,
                    analyzerId,
                    persistentFilterPages,
                    persistSettings,
                    dataAppId
                )
            )
    }
}
