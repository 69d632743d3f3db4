/*
 * Marks a message for follow-up locally with the current time, then notifies the server. The
 * server call happens even when the message isn't stored locally.
 */
package com.selsavan.buzz.viewmodels

import com.selsavan.buzz.util.BuzzUtils

import ru.gildor.coroutines.retrofit.awaitResult

internal suspend fun BuzzViewModel.flagMessageForFollowUp(messageid: String) {
    var buzz3Message = BuzzUtils.getMessage(messageid)
    if (buzz3Message != null) {
        buzz3Message.currentFollowUp = true
        buzz3Message.currentFollowUpCreatedTime = System.currentTimeMillis()
        buzzRepository.insertMessage(buzz3Message)
    }
    buzzApi.flagMessageForFollowUp(messageid).awaitResult()
}
