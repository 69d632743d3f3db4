/*
 * Clears unread state for a channel locally, optionally also for its threads, then tells the
 * server the channel was viewed. When a different parent channel is given, the parent's metadata
 * is reloaded from the server and stored.
 */
package com.selsavan.buzz.viewmodels

import android.text.TextUtils

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.response.BuzzMyChannelMetadataResponse
import com.selsavan.buzz.util.BuzzUtils

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun BuzzViewModel.markChannelRead(
    channelid: String,
    updateThreads: Boolean,
    parentChannelId: String?
) {
    val channels = ArrayList<Buzz3Channel>()
    val buzz3Channel = BuzzUtils.getChannel(channelid)
    if (buzz3Channel != null) {
        buzz3Channel.hasUnreadMessages = false
        buzz3Channel.importantMessagesCount = 0
        // Thread counters on the channel and each thread's own flags are reset only when
        // updateThreads is set.
        if (updateThreads) {
            buzz3Channel.unreadHuddlesCount = 0
            buzz3Channel.importantHuddleMessagesCount = 0
            val huddles = buzzRepository.getChannelThreads(channelid)
            huddles?.let { huddles2 ->
                for (huddle in huddles2) {
                    huddle.hasUnreadMessages = false
                    huddle.importantMessagesCount = 0
                }
                channels.addAll(huddles2)
            }
        }
        // The channel and its threads are written in a single insert call.
        channels.add(buzz3Channel)
        buzzRepository.insertChannels(channels)
    }

    buzzApi.postViewed(channelid, updateThreads).awaitResult()
    val parentId = parentChannelId ?: return
    // With no parent, or a parent equal to the channel itself, the method ends after the viewed
    // call.
    if (TextUtils.equals(channelid, parentId)) return
    val response = buzzApi.loadChannelMetadata(parentId).awaitResult()
    if (response is Result.Ok) {
        val myChannel = BuzzUtils.getChannel(parentId)
        if (myChannel != null) setChannelMetadata(
            myChannel,
            response.value as BuzzMyChannelMetadataResponse
        )
        buzzRepository.insertChannel(myChannel)
    }
}
