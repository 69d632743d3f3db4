/*
 * Applies an edit to the locally stored message first, then sends it to the server and updates the
 * local copy from the response, or marks it failed. Tags and attachments are serialized to JSON
 * with the application's adapter. When that adapter is a Gson instance, the call goes through the
 * instrumentation wrapper.
 */
package com.selsavan.buzz.viewmodels

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.model.response.Buzz2NewMessageResponse
import com.selsavan.buzz.util.BuzzUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun BuzzViewModel.editMessage(messageRequest: AddBuzz2MessageRequest) {
    // An edit for a message not found locally is dropped without any network call.
    val buzz3Message = BuzzUtils.getMessage(messageRequest.messageId) ?: return
    val content = messageRequest.content
    if (content != null) {
        val gson = BuzzApplication.instance.gsonTypeAdapter
        val tags = content.tags
        // Null or empty tags leave the previous tags untouched.
        if (tags != null && tags.isNotEmpty()) {
            buzz3Message.tags = tags
            if (gson is Gson) buzz3Message.tagsJson =
                GsonInstrumentation.toJson(gson, tags, Array<Buzz2Tag>::class.java)
            else buzz3Message.tagsJson = gson.toJson(tags, Array<Buzz2Tag>::class.java)
        }
        val attachments = content.attachments
        if (attachments != null && attachments.isNotEmpty()) {
            if (gson is Gson) buzz3Message.attachmentsJson =
                GsonInstrumentation.toJson(gson, attachments, Array<Buzz2Attachment>::class.java)
            else buzz3Message.attachmentsJson =
                gson.toJson(attachments, Array<Buzz2Attachment>::class.java)
        }
        buzz3Message.messageText = content.text
    }
    // The message is saved before the request, so the local copy holds the edit even if the call
    // fails. A null message id stops after this save.
    buzzRepository.insertMessage(buzz3Message)
    messageRequest.messageId?.let {
        val result = buzzApi.editMessage(it, messageRequest).awaitResult()
        if (result is Result.Ok) {
            val newResponse = result.value as Buzz2NewMessageResponse
            updateLocalMessage(newResponse.message, buzz3Message, false)
        } else updateLocalFail(buzz3Message, true)
    }
}
