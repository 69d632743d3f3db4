/*
 * Rebuilds the stored subscribers of one data app from the server's access list. A delete of that
 * app's DataAppSubscription rows is queued first. On a successful response, one insert is added
 * per user id and one per group member id. The whole list is then submitted as one batch under the
 * PageContentProvider authority. On an error or exception nothing is submitted, so the queued
 * delete never runs.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.PageContentProvider
import com.selsavan.taka.model.contracts.DataAppSubscription
import com.selsavan.taka.model.contracts.DataAppSubscriptionRecord
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

suspend infix fun PageService.runDataAppAccess(dataAppId: String) {

    val operations = arrayListOf<ContentProviderOperation>()

    // Placing the delete first makes the batch replace the app's rows rather than add to them.
    operations += ContentProviderOperation.newDelete(DataAppSubscription.CONTENT_URI)
        .withSelection("dataAppId=?", arrayOf(dataAppId))
        .build()

    when (val result = pagesApi.dataAppAccess(dataAppId).awaitResult()) {
        is Result.Ok -> {
            // Users with a null id are skipped. toLong throws on a non-numeric id. The id is
            // written back as a string, so "007" is stored as "7".
            result.value.users?.forEach { user ->
                user.id?.toLong()?.let { userId ->
                    operations += ContentProviderOperation.newInsert(DataAppSubscription.CONTENT_URI)
                        .withValues(
                            DataAppSubscriptionRecord.contentValuesBuilder()
                                .dataAppId(dataAppId)
                                .userId(userId.toString())
                                .build()
                        )
                        .build()
                }
            }

            // A user listed directly and in a group, or in two groups, gets one insert for each
            // listing. No de-duplication happens here.
            result.value.groups?.forEach { group ->
                group.userIds?.map { it.toLong() }?.forEach { userId ->
                    operations += ContentProviderOperation.newInsert(DataAppSubscription.CONTENT_URI)
                        .withValues(
                            DataAppSubscriptionRecord.contentValuesBuilder()
                                .dataAppId(dataAppId)
                                .userId(userId.toString())
                                .build()
                        )
                        .build()
                }
            }

            // Reached only for Result.Ok, after the delete and every insert are queued, so they go
            // out in a single call.
            submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
        }
        // Failures are ignored and the existing subscriptions stay deleted
        is Result.Error -> {}
        is Result.Exception -> {}
    }

}
