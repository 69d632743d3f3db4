package com.selsavan.taka.viewholders

import android.view.View
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.CardTypeUtil

/**
 * A tap on an inactive chart card's overlay: opens the card when details are its default,
 * otherwise makes the card the page's active element (a tap while another element is active only
 * clears that one).
 */
class CardOverlayClickListener(
    private val showDetails: Boolean,
    private val holder: ChartCardViewHolder,
    private val card: CardAndFullJoinDataView
) : (View) -> Unit {
    override fun invoke(view: View) {
        val listener = holder.pageInteractionListener?.get()
        if (showDetails) {
            holder.openCard(view)
        } else if (listener?.hasActiveElement() == true) {
            listener.setActiveElement(null, null, null)
        } else {
            holder.binding.cardOverlay.hide()
            if (!CardTypeUtil.isFilterCard(card)) {
                holder.setActiveIndicator()
                listener?.setActiveElement(card, null, holder)
            }
            if (holder.drillStack.size > 0) {
                holder.binding.undoContainer.show()
            }
            holder.isActive = true
        }
    }
}
