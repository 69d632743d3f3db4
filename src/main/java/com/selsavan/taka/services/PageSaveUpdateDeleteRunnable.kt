/*
 * Builds and submits one batch of page writes in the same shape as the home tile batch. Every
 * non-null adapter gets the current instance id, and the parent id when it is non-empty, then
 * becomes an insert plus, if a selection provider is set, an update of the matching row. A final
 * delete, added only when instanceId is non-null, clears rows tagged with any other instance.
 * Every operation allows yielding, and the whole list is passed to the service in one call.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.net.Uri
import android.text.TextUtils
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.jsonadapters.ResponseAdapter

class PageSaveUpdateDeleteRunnable(
        private val service: BaseService,
        private val responseAdapters: Array<out ResponseAdapter?>?,
        private val instanceId: String?,
        private val instanceIdName: String,
        private val parentId: String?,
        private val parentIdName: String?,
        private val uri: Uri,
        private val authority: String,
        private val argumentProvider: BaseService.ArgumentProvider<PageRecord.Adapter>?,
        private val alterContentValuesBeforeUpdate: BaseService.AlterContentValuesBeforeUpdate?
) : Runnable {

    override fun run() {
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        if (responseAdapters != null) {
            for (adapter in responseAdapters) {
                if (adapter == null) {
                    continue
                }

                adapter.setInstanceId(instanceId)

                if (!TextUtils.isEmpty(parentId)) {
                    adapter.setPageId(parentId)
                }

                contentProviderOperations.add(ContentProviderOperation
                        .newInsert(uri)
                        .withValues(adapter.contentValues)
                        .withYieldAllowed(true)
                        .build())

                // Values go through the optional alter hook before the update; the cast throws if
                // an adapter is not a page adapter.
                if (argumentProvider != null) {
                    val values = adapter.contentValues
                    alterContentValuesBeforeUpdate?.update(values)
                    val pageAdapter = adapter as PageRecord.Adapter
                    contentProviderOperations.add(ContentProviderOperation
                            .newUpdate(uri)
                            .withValues(values)
                            .withSelection(argumentProvider.getSelection(pageAdapter), argumentProvider.getSelectionArgs(pageAdapter))
                            .withYieldAllowed(true)
                            .build())
                }
            }
        }

        if (instanceId != null) {
            val selection: String = if (TextUtils.isEmpty(parentId)) {
                "$instanceIdName!=?"
            } else {
                "$instanceIdName!=? AND $parentIdName=?"
            }
            // Example: instance id a and parent id p give the arguments [a, p] for the two-column
            // selection; an empty parentId counts as absent and uses only [a].
            val selectionArgs: Array<String?> = if (TextUtils.isEmpty(parentId)) {
                arrayOf(instanceId)
            } else {
                arrayOf(instanceId, parentId!!)
            }

            contentProviderOperations.add(ContentProviderOperation
                    .newDelete(uri)
                    .withSelection(selection, selectionArgs)
                    .withYieldAllowed(true)
                    .build())
        }

        // The list is submitted even when it is empty.
        service.submitContentProviderOperations(authority, contentProviderOperations)
    }

}
