/*
 * Displays a poll card: once the view is created it registers the poll view for scrolling and
 * requests the poll load, and each accepted card update parses the card's poll JSON into PollData,
 * gives it and the card title to the poll view, then signals load and render completion. onRefresh
 * asks for the same load but passes false where the first load passes true.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.FragmentNewPollCardBinding
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.networkrequest.PollData

class NewPollCardFragment : NewCardFragment<FragmentNewPollCardBinding>(FragmentNewPollCardBinding::class.java) {

    private var card: CardAndFullJoinDataView? = null

    override fun hasCardChanged(card: CardAndFullJoinDataView): Boolean {
        // Comparing the raw poll JSON strings skips a re-delivered card with identical poll data,
        // unless a refresh is under way.
        return this.card == null || this.card?.pollDataJson() != card.pollDataJson() || isRefreshing()
    }

    override fun onCardUpdated(card: CardAndFullJoinDataView, trigger: String?) {
        this.card = card
        binding?.pollView?.enableCallbacks(true)
        // The parsed PollData is not kept; only the card is stored, for the next hasCardChanged
        // comparison.
        val pollData = DomoApplication.getDefaultGson().fromJson(card.pollDataJson(), PollData::class.java)
        binding?.pollView?.setPollData(pollData)
        binding?.pollView?.setQuestion(card.title())
        cardLoadComplete()
        onRenderComplete()
    }

    public override fun onRefresh() {
        DomoApplication.getApplicationComponent().getPollCardService().loadPollAsync(cardId, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerScrollingView(binding?.pollView)
        DomoApplication.getApplicationComponent().getPollCardService().loadPollAsync(cardId, true)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @param cardId the id of the Poll to display
         * @return A new instance of fragment NewPollCardFragment.
         */
        fun newInstance(cardId: String): NewPollCardFragment {
            val fragment = NewPollCardFragment()
            val args = Bundle()
            args.putString("cardId", cardId)
            fragment.arguments = args
            return fragment
        }
    }
}
