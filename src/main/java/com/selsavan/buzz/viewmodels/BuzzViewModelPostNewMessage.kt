/*
 * Posts a new message by one of two routes, chosen by account. The current account, or no account,
 * uses the shared API client. Another signed-in account gets a client built for its own server
 * with a bearer token. Both routes first create the local message with prepareMessage, then
 * replace it with the server's version on success or mark it failed.
 */
package com.selsavan.buzz.viewmodels

import android.accounts.Account
import android.text.TextUtils

import com.selsavan.buzz.BuzzApi
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.model.response.Buzz2NewMessageResponse
import com.selsavan.domoutils.DomoUtilsApplication
import com.squareup.phrase.Phrase

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun BuzzViewModel.postNewMessage(
    buzzAccount: Account?,
    newMessage: AddBuzz2MessageRequest,
    type: Int
) {
    val currentAccount = DomoUtilsApplication.get().domoUtilsApplicationAdapter.getCurrentAccount()
    if (buzzAccount != null && !TextUtils.equals(buzzAccount.name, currentAccount?.name)) {
        // Posting for an account other than the current one goes through its own server and token
        val user = BuzzApplication.getCurrentUser(buzzAccount)
        val domain = DomoUtilsApplication.getServer(buzzAccount)
        val message = prepareMessage(newMessage, "Message", type, user?.id, false)
        // The channel id is put into the URL template, which also asks that mentions grant
        // permission.
        val url =
            Phrase.from("https://$domain/api/buzz/v1/channels/{channelid}/messages?mentionsGrantPermission=true")
                .put("channelid", newMessage.channelId).format()
                .toString()
        // This local buzzApi shadows the view model's client for the rest of this branch.
        val buzzApi = DomoUtilsApplication.get().getNoAuthRetroFit(domain).create(BuzzApi::class.java)
        val postMessageWithUrlAndToken = buzzApi.postMessageWithUrlAndToken(
            newMessage,
            url,
            "Bearer " + DomoUtilsApplication.getToken(buzzAccount)
        ).awaitResult()
        if (postMessageWithUrlAndToken is Result.Ok) {
            updateLocalMessage(
                (postMessageWithUrlAndToken.value as Buzz2NewMessageResponse).message,
                message,
                false
            )
        } else updateLocalFail(message, false)
    } else {
        val message = prepareMessage(newMessage, "Message", type)
        // A null channel id skips the request and leaves the prepared message as it is.
        newMessage.channelId?.let {
            val messageResult = buzzApi.postMessage(it, newMessage).awaitResult()
            // Here the last argument to updateLocalMessage is true, while the other-account route
            // passes false.
            if (messageResult is Result.Ok) updateLocalMessage(
                (messageResult.value as Buzz2NewMessageResponse).message,
                message,
                true
            ) else updateLocalFail(message, false)
        }
    }
}
