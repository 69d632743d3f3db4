/*
 * Turns an array of response adapters into one batch of content provider operations and submits it
 * to the service under the given authority. Each non-null adapter is stamped with the run's
 * instance id, and with the parent id when one is non-empty. It is then queued as an insert and,
 * when a selection provider is present, as an update of the row the provider matches. After the
 * adapters, a delete removes rows whose instance column differs from the current instance id,
 * limited to the parent when one is set, so rows from earlier loads are dropped while the ones
 * just written remain.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.net.Uri
import android.text.TextUtils
import com.selsavan.taka.model.contracts.HomeTileRecord
import com.selsavan.taka.model.jsonadapters.ResponseAdapter

class HomeTileSaveUpdateDeleteRunnable(
        private val service: BaseService,
        private val responseAdapters: Array<out ResponseAdapter?>?,
        private val instanceId: String?,
        private val instanceIdName: String,
        private val parentId: String?,
        private val parentIdName: String?,
        private val uri: Uri,
        private val authority: String,
        private val argumentProvider: BaseService.ArgumentProvider<HomeTileRecord.Adapter>?,
        private val alterContentValuesBeforeUpdate: BaseService.AlterContentValuesBeforeUpdate?
) : Runnable {

    override fun run() {
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        responseAdapters?.let { adapters ->
            for (adapter in adapters) {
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

                // The update reuses the adapter's content values, passed through the alter hook
                // first when one is given; the cast throws for any adapter that is not a home tile
                // adapter.
                argumentProvider?.let { provider ->
                    val values = adapter.contentValues
                    alterContentValuesBeforeUpdate?.update(values)
                    val tileAdapter = adapter as HomeTileRecord.Adapter
                    contentProviderOperations.add(ContentProviderOperation
                            .newUpdate(uri)
                            .withValues(values)
                            .withSelection(provider.getSelection(tileAdapter), provider.getSelectionArgs(tileAdapter))
                            .withYieldAllowed(true)
                            .build())
                }
            }
        }

        instanceId?.let {
            // With instanceIdName tileInstanceId and no parent, the selection is tileInstanceId!=?
            // with the instance id as its only argument.
            val selection: String = if (TextUtils.isEmpty(parentId)) {
                "$instanceIdName!=?"
            } else {
                "$instanceIdName!=? AND $parentIdName=?"
            }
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

        service.submitContentProviderOperations(authority, contentProviderOperations)
    }

}
