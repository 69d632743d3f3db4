/*
 * Shows the channels related to one channel id, newest message first, with a custom empty view in
 * place of the normal one. When the view is created it sets up the empty view and the list,
 * launches the load through BuzzViewModel, and then shows a loading indicator. When the load
 * returns, the indicator is stopped and, if channels came back, they are sorted and handed to the
 * adapter. The indicator field is shared between showing and hiding.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.Buzz2EmptyChannelView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.RelatedConversationAdapter
import com.selsavan.taka.databinding.FragmentBuzz2RelatedChannelsBinding
import com.selsavan.taka.views.LoadingImageView

import java.util.Arrays

@StabilityInferred(parameters = 0)
class Buzz2RelatedChannelsFragment : BaseFragment<FragmentBuzz2RelatedChannelsBinding>(
    FragmentBuzz2RelatedChannelsBinding::class.java) {
    private var loading: LoadingImageView? = null
    /**
     * Read on first access. The arguments must hold the id put there by getBundle, or
     * requireArguments or the non-null assertion throws.
     */
    private val channelId by lazy {
        requireArguments().getString(EXTRA_CHANNEL_ID)!!
    }

    private fun hideLoadingDialog() {
        // Stopping and then clearing the field makes repeat calls do nothing.
        loading?.stop()
        loading = null
    }

    private fun onChannelsLoaded(channels: Array<Buzz3Channel>?) {
        hideLoadingDialog()
        if (channels != null) {
            // Sort with latest message first.
            Arrays.sort(channels, ::compareByLatestMessage)

            binding?.buzz2List?.setAdapter(RelatedConversationAdapter(channels))
        }
    }

    private fun showLoadingDialog() {
        // Any earlier indicator is stopped first, so only one is tracked at a time.
        hideLoadingDialog()
        loading = binding?.contentContainer?.let { LoadingImageView(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)

        // Setup empty view.
        binding?.emptyChannelView?.setData(object : Buzz2EmptyChannelView.EmptyViewData {
            override val firstLine: Int
                get() = R.string.buzz2_related_title
            override val secondLine: Int
                get() = R.string.buzz2_related_message
        })
        // Hide normal empty view.
        binding?.emptyView.hide()
        binding?.emptyChannelContainer.show()
        // Hide FAB.
        binding?.buzz2Fab.hide()
        // Set special empty view.
        binding?.buzz2List?.setEmptyView(binding?.emptyChannelContainer)

        // Set list layout.
        binding?.buzz2List?.layoutManager = LinearLayoutManager(context)

        // Retrieve related channels.
        launch {
            val model: BuzzViewModel = BuzzViewModel(DomoApplication.get())
            val channels = model.loadRelatedChannels(channelId, 90, 100)
            onChannelsLoaded(channels)
        }

        // Show loading.
        showLoadingDialog()
    }

    companion object {
        private const val EXTRA_CHANNEL_ID = "channelId"

        @JvmStatic
        fun getBundle(channelId: String): Bundle = Bundle().apply {
            putString(EXTRA_CHANNEL_ID, channelId)
        }

        /**
         * Sorts ascending by the created time of each channel's last message, with a missing time
         * counted as 0. A channel without messages sorts after one that has messages. For example,
         * last-message times 5 and 9 give a negative result.
         */
        private fun compareLatestMessages(c1: Buzz3Channel, c2: Buzz3Channel): Int {
            // Messages array may be null or empty
            val messages1 = c1.messages
            val messages2 = c2.messages
            val empty1 = messages1 == null || messages1.isEmpty()
            val empty2 = messages2 == null || messages2.isEmpty()
            if (empty1) {
                return if (empty2) 0 else 1
            }
            if (empty2) {
                return -1
            }

            val m1 = messages1!![messages1.size - 1]
            val m2 = messages2!![messages2.size - 1]
            return (m1.created ?: 0L).compareTo(m2.created ?: 0L)
        }

        private fun compareByLatestMessage(m1: Buzz3Channel, m2: Buzz3Channel): Int {
            // Swapping the arguments makes newer times come first. It also puts channels without
            // messages at the front: an empty m1 against a non-empty m2 gives -1.
            return compareLatestMessages(m2, m1)
        }
    }
}
