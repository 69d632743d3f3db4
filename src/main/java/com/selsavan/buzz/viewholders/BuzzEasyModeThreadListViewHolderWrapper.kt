/*
 * Shows a channel row for a message: each bind looks up the message's channel on the IO dispatcher
 * and passes it to an inner holder on the main thread. When that lookup returns null, the row is
 * cleared and the channel data is loaded in the background before binding.
 */
package com.selsavan.buzz.viewholders

import com.selsavan.buzz.databinding.BuzzEasyTopicStartRowBinding
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class BuzzEasyModeThreadListViewHolderWrapper(
    private val itemBinding: BuzzEasyTopicStartRowBinding,
    internal var host: Buzz2ChannelViewHolder.BuzzMessageHost,
) : Buzz2ChannelViewHolder(itemBinding.root) {
    /**
     * Does the actual view work; this wrapper only chooses which channel to hand it.
     */
    var viewHolder = BuzzEasyModeThreadListViewHolder(itemBinding, host)
    private var bindScope: CoroutineScope? = null

    final override fun bind(message: Buzz3Message?) {
        // Cancelling the previous bind's scope keeps a recycled row from later receiving an
        // earlier message's channel.
        bindScope?.cancel()
        val scope = CoroutineScope(Dispatchers.IO)
        bindScope = scope
        scope.launch {
            val channel = BuzzUtils.getChannel(message?.id)
            if (itemView.activityOrNull().isGone) return@launch
            if (channel != null) {
                withContext(Dispatchers.Main) {
                    viewHolder.bind(channel)
                }
            } else {
                // Clearing first means the row does not show the previous channel while the load
                // runs.
                withContext(Dispatchers.Main) {
                    viewHolder.clear()
                }

                // Loads the channel data in the background
                val channelWithData = BuzzViewModel(DomoUtilsApplication.get()).loadChannelData(
                    message?.id
                )
                // A null load result leaves the row cleared.
                channelWithData?.let { thisChannel ->

                    if (itemView.activityOrNull().isGone) return@launch

                    // Set the channel on the main thread
                    launch(Dispatchers.Main) {
                        viewHolder.bind(thisChannel)
                    }
                }
            }
        }
    }
}
