/*
 * Builds one batch request with a POST entry for each non-empty email address and sends it in a
 * single call.
 */
package com.selsavan.buzz.viewmodels

import android.text.TextUtils

import com.selsavan.domoutils.model.BatchRequest
import com.selsavan.domoutils.model.InviteUserRequest

import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun BuzzViewModel.inviteUsers(emailAddresses: List<String>) {
    val builder = BatchRequest.BatchRequestBuilder()
    for (address in emailAddresses) {
        if (TextUtils.isEmpty(address)) continue
        // Every entry targets the same user endpoint with notifications enabled.
        builder.add("/api/content/v3/users?sendNotification=true", "POST", InviteUserRequest(address))
    }
    buzzApi.inviteUsers(builder.build()).awaitResult()
}
