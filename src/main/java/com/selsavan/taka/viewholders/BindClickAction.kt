/*
 * Handles a tap on a chart card by taking one action, chosen in a fixed order: open the card,
 * follow a link interaction, clear the page's active element, or make this card the active
 * element. All state comes from the holder. When the page interaction listener's get() returns
 * null, the listener calls are skipped.
 */
package com.selsavan.taka.viewholders

import android.view.View
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.PageLayoutUtils
import com.selsavan.domoutils.extensions.show

/**
 * Implements (View) -> Unit, so an instance can be passed wherever a click lambda is expected;
 * chartCard is the card made active on a first tap.
 */
class BindClickAction(
    private val defaultToOpenCard: Boolean,
    private val holder: ChartCardViewHolder,
    private val chartCard: CardAndFullJoinDataView

) : (View) -> Unit {

    override fun invoke(itemView: View) {
        if (defaultToOpenCard) {
            holder.openCard(itemView)

        } else if (holder.shouldOpenLinkInteractionOnClick) {
            // This relies on interaction being non-null whenever shouldOpenLinkInteractionOnClick
            // is true, because the !! throws otherwise.
            PageLayoutUtils.openLink(
                holder.itemView,
                holder.interaction!!,
                holder.pageInteractionListener?.get()?.getUpdatedPageFilters(),
                holder.pageInteractionListener?.get()?.getPageDataAppId(),
                holder.pageInteractionListener?.get()?.getUpdatedVariables()
            )

        } else if ("DISABLED" == holder.interaction?.type) {
            // A disabled interaction only clears any selection and never makes this card active.
            holder.pageInteractionListener?.get()?.setActiveElement(null, null, null)

        } else if (!holder.allowInteractions) {
            holder.openCard(itemView)

        } else if (holder.pageInteractionListener?.get()?.hasActiveElement() == true) {
            // a second tap clears the current selection
            val pageEventListener = holder.pageInteractionListener?.get()
            pageEventListener?.setActiveElement(null, null, null)

        } else {
            // On a first tap the card becomes the active element. The undo control is shown only
            // when there is a zoom or a drill level to step back from.
            holder.setActiveIndicator()
            holder.pageInteractionListener?.get()?.setActiveElement(chartCard, null, holder)
            holder.isActive = true
            if (holder.isZoomed || holder.drillStack.isNotEmpty()) {
                holder.binding.undoContainer.show()
            }
        }
    }
}
