/*
 * Shows a poll card in a page stack, building on BaseCardViewHolder's binding. Work is done only
 * when the base class sets shouldRebind. If the card has no cached poll JSON, the poll is loaded
 * asynchronously and the loading indicator stays visible. If the JSON is there, it is parsed into
 * PollData and shown, loading is hidden, and the card's load-and-sync state is updated.
 */
package com.selsavan.taka.viewholders

import android.text.TextUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.networkrequest.PollData
import com.selsavan.taka.services.CardService
import com.selsavan.taka.util.CardUtils

class PollCardViewHolder(binding: PageStackCardBinding): BaseCardViewHolder(binding) {
    override fun bind(pollCard: CardAndFullJoinDataView, filterView: FilterView?) {
        // The base bind must run first, because it decides shouldRebind.
        super.bind(pollCard, filterView)

        if (shouldRebind) {
            binding.cardLoading.show()
            binding.pageCard.sharedCardPreviewPoll.enablePreviewMode()

            val pollDataJson = pollCard.pollDataJson()
            if (TextUtils.isEmpty(pollDataJson)) {
                // Only fetch if the answers aren't there already
                val pollService = DomoApplication.getApplicationComponent().pollCardService
                // This branch neither hides the loading indicator nor shows the poll view.
                pollService.loadPollAsync(pollCard.id(), true)
            } else {
                binding.pageCard.sharedCardPreviewPoll.show()
                binding.pageCard.sharedCardPreviewPoll.setPollData(DomoApplication.getDefaultGson().fromJson(pollDataJson, PollData::class.java))
                binding.cardLoading.hide()

                // The sync state is updated only on the cached path, after the poll data has been
                // set.
                CardService.updateCardLoadAndSyncState(CardUtils.getCardId(pollCard))
            }

            // Scrolling is turned off on both paths, because the poll appears as a preview inside
            // the page.
            binding.pageCard.sharedCardPreviewPoll.setScrollingEnabled(false)
        }
    }
}
