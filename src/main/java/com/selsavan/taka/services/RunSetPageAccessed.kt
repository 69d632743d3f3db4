/*
 * Stamps a page's lastAccess with the current time in whole seconds; runClearStalePageSessions
 * compares this value against its cutoff.
 */
package com.selsavan.taka.services

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageRecord

fun PageService.Companion.runSetPageAccessed(
    pageId: String
) {
    val now = System.currentTimeMillis() / 1000L

    val context = DomoApplication.get()
    val contentResolver = context.contentResolver

    contentResolver.update(
        Page.CONTENT_URI,
        PageRecord.contentValuesBuilder()
            .lastAccess(now)
            .build(),
        "id=?",
        arrayOf(pageId)
    )
}
