/*
 * Writes a batch of parsed records into a content provider and removes rows of other instances.
 * Each non-null adapter gets the instance id and, if given, the parent id as its page id. An
 * insert is then queued for it. When an argument provider exists, an update selected by that
 * provider is also queued, after the optional alter hook has seen its values. If an instance id is
 * known, a delete of rows with a different instance id is added, limited to the parent when one is
 * given. Everything is submitted through the service in one call.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.net.Uri
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.jsonadapters.ResponseAdapter

internal class SaveUpdateDeleteRunnable(
    private val service: BaseService,
    private val responseAdapters: Array<ResponseAdapter?>?,
    private val instanceId: String?,
    private val instanceIdName: String,
    private val parentId: String?,
    private val parentIdName: String,
    private val uri: Uri,
    private val authority: String,
    private val argumentProvider: BaseService.ArgumentProvider<ResponseAdapter>?,
    private val alterContentValuesBeforeUpdate: BaseService.AlterContentValuesBeforeUpdate?
) : Runnable {
    override fun run() {
        val instanceId = instanceId
        val instanceIdKey = instanceIdName
        val parentId = parentId
        val parentIdKey = parentIdName
        val authority = authority
        val argumentProvider = argumentProvider
        val fixContentValues = alterContentValuesBeforeUpdate
        val operations = arrayListOf<ContentProviderOperation>()

        // A null or empty array queues no inserts, but the delete below can still run and clear
        // every other instance's rows.
        responseAdapters?.let { responseAdapters ->
            if (responseAdapters.isNotEmpty()) {
                responseAdapters.forEach { recordAdapter ->
                    if (recordAdapter != null) {
                        recordAdapter.setInstanceId(instanceId)
                        if (!parentId.isNullOrEmpty())
                            // Skipped for both null and "", so the adapter keeps whatever page id
                            // it already has.
                            recordAdapter.setPageId(parentId)

                        operations += ContentProviderOperation.newInsert(uri)
                            .withValues(recordAdapter.contentValues)
                            .withYieldAllowed(true)
                            .build()

                        // Each record then gets an insert followed by an update in the same batch.
                        if (argumentProvider != null) {
                            val contentValues = recordAdapter.contentValues

                            // The hook may change contentValues before the update is built. Its
                            // result is not used.
                            fixContentValues?.update(contentValues)

                            operations += ContentProviderOperation.newUpdate(uri)
                                .withValues(contentValues)
                                .withSelection(
                                    argumentProvider.getSelection(recordAdapter as PageRecord.Adapter),
                                    argumentProvider.getSelectionArgs(recordAdapter)
                                )
                                .withYieldAllowed(true)
                                .build()
                        }
                    }
                }
            }
        }

        // Remove rows of other instances (within the parent, if one is given)
        if (instanceId != null) {
            // With instanceId "i2" and parentId "p1", rows of instance "i1" under "p1" are
            // deleted, while rows under "p2" stay.
            val whereString = if (parentId.isNullOrEmpty())
                "$instanceIdKey!=?"
            else
                "$instanceIdKey!=? AND $parentIdKey=?"

            val whereArgsArray = if (parentId.isNullOrEmpty())
                // The argument order matches the placeholders: the instance id first, then the
                // parent id.
                arrayOf(instanceId)
            else
                arrayOf(instanceId, parentId!!)

            operations += ContentProviderOperation.newDelete(uri)
                .withSelection(whereString, whereArgsArray)
                .withYieldAllowed(true)
                .build()
        }
        // Called even when the list is empty, e.g. with null adapters and a null instanceId.
        service.submitContentProviderOperations(authority, operations)

    }
}
