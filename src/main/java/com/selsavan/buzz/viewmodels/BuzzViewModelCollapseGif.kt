/*
 * Stores a message's GIF collapsed state as 1 or 0 and saves it locally.
 */
package com.selsavan.buzz.viewmodels

import com.selsavan.buzz.db.entity.Buzz3Message

internal suspend fun BuzzViewModel.collapseGif(collapsed: Boolean, buzz3Message: Buzz3Message) {
    if (collapsed) buzz3Message.gifCollapsed = 1
    else buzz3Message.gifCollapsed = 0
    buzzRepository.insertMessage(buzz3Message)
}
