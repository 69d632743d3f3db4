/*
 * A timer task that tells the typing view model typing stopped for the channel's base id, or null
 * without a channel.
 */
package com.selsavan.buzz

import com.selsavan.buzz.viewmodels.TypingBuzzViewModel
import java.util.TimerTask

class TypingStopTask(private val viewModel: TypingBuzzViewModel, private val fragment: Buzz2ChannelFragment) : TimerTask() {
    override fun run() {
        val baseId = fragment.channel?.getBaseId()
        viewModel.notifyStoppedTyping(baseId)
    }
}
