/*
 * Finds pages whose last access is older than a cutoff. Each one gets its lastAccess nulled and
 * its page filters, filter view, card variables and variable values deleted. runSetPageAccessed
 * stores lastAccess in seconds, and the cutoff parameter is named for seconds.
 */
package com.selsavan.taka.services

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.contracts.VariableValue

// Resets the last access of pages not opened since the given time and drops their cached filter state.
fun PageService.Companion.runClearStalePageSessions(
    thirtyMinutesAgoSeconds: String
) {
    val context = DomoApplication.get()
    val contentResolver = context.contentResolver
    // A null projection fetches all columns. use closes the cursor even if an update or delete
    // throws, and a null cursor skips all work.
    contentResolver.query(
        Page.CONTENT_URI,
        null,
        "lastAccess IS NOT NULL AND lastAccess<?",
        arrayOf(thirtyMinutesAgoSeconds),
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            // An empty result makes moveToFirst false, so the loop body never runs.
            do {
                val page = PageRecord.wrapCursor(cursor)

                // Nulling lastAccess keeps the page out of later runs, because the query requires
                // lastAccess IS NOT NULL.
                contentResolver.update(
                    Page.CONTENT_URI,
                    PageRecord.contentValuesBuilder()
                        .lastAccess(null)
                        .build(),
                    "id=?",
                    arrayOf(page.id())
                )

                contentResolver.delete(
                    PageFilter.CONTENT_URI,
                    "pageId=?",
                    arrayOf(page.id())
                )

                // FilterView rows are keyed by pageUrn, which is matched here against the plain
                // page id.
                contentResolver.delete(
                    FilterView.CONTENT_URI,
                    "pageUrn=?",
                    arrayOf(page.id())
                )

                contentResolver.delete(
                    PageCardVariable.CONTENT_URI,
                    "pageId=?",
                    arrayOf(page.id())
                )

                contentResolver.delete(
                    VariableValue.CONTENT_URI,
                    "valuePageId=?",
                    arrayOf(page.id())
                )
            } while (cursor.moveToNext())
        }
    }
}
