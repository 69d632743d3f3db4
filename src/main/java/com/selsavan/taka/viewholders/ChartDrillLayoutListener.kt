/*
 * Loads a card's chart once its view has been laid out, using either the card itself or the first
 * entry of the holder's drill stack. It is added as a one-shot layout listener. The view is tagged
 * with uniqueId under the key tag, and the listener acts only if that tag is unchanged, so a view
 * rebound in the meantime is left alone. In the drill case it also asks the page service to load
 * the drill card and refreshes holder.drillCard when that call returns.
 */
package com.selsavan.taka.viewholders

import android.view.View
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.ModelUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.isGone

class ChartDrillLayoutListener(

    private val tag: Int,
    private val uniqueId: String,
    private val holder: ChartCardViewHolder,
    private val chartCard: CardAndFullJoinDataView,
    private val cardViewState: CardViewState

) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // run once, and only if the view still carries the id it was tagged with
        v.removeOnLayoutChangeListener(this)
        // A different value means the view was tagged again after this listener was added, so this
        // load is dropped.
        if (v.getTag(tag) == uniqueId) {
            if (holder.drillPathIndex == 0) { // first card, so load chart as is
                holder.loadChart(chartCard.id(), cardViewState)

            } else {
                // Only the first stack entry is used. drillStack must be non-empty whenever
                // drillPathIndex is not 0, or this indexing throws.
                holder.drillStack[0].let {
                    holder.loadChart(it.drillId, it.drillState)
                    holder.drillCard = ModelUtils.getCardAndFullJoinDataView(it.drillId)
                    // The drill id is stored on the title view so the asynchronous callback below
                    // can check that the view still shows this drill.
                    holder.binding.pageCard.sharedCardTitleDrawable.tag = it.drillId
                    DomoApplication.getApplicationComponent().pageService
                        .loadCards(
                            it.drillId, false
                        ) { _ ->
                            // refresh the drill card if the view still shows this drill
                            if (!holder.itemView.activityOrNull().isGone &&
                                holder.binding.pageCard.sharedCardTitleDrawable.tag == it.drillId
                            ) {
                                // Reads the model again after loadCards has called back, so
                                // drillCard picks up what was loaded.
                                holder.drillCard = ModelUtils.getCardAndFullJoinDataView(it.drillId)
                            }
                        }
                }
            }
        }
    }
}
