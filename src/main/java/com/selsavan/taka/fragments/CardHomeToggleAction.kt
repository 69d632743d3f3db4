/*
 * Click handler that toggles whether a card is a home tile. It reads the current state from
 * CardUtils into the shared BooleanRef, then removes or adds the card and relabels the bottom
 * sheet's home button with the opposite action.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentPageLayoutBinding
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.CardUtils
import kotlin.jvm.internal.Ref

internal class CardHomeToggleAction(val isHomeTile: Ref.BooleanRef, val cardId: String, val fragment: PageLayoutFragment, private val card: CardAndFullJoinDataView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        isHomeTile.element = CardUtils.isHomeTile(cardId)
        fragment.getActivity()?.apply {
            // The label names the next action: a card that was on home is removed here, so the
            // button now offers adding it back.
            if (isHomeTile.element) {
                (fragment.binding as FragmentPageLayoutBinding?)?.bottomActionSheet
                	?.addToHomeText?.text = fragment.getString(R.string.menu_add_to_home)
                CardUtils.removeCardFromHome(card, this)
            } else {
                (fragment.binding as FragmentPageLayoutBinding?)?.bottomActionSheet
                    ?.addToHomeText?.text = fragment.getString(R.string.menu_remove_from_home)
                CardUtils.addCardToHome(card, this)
            }
        }
    }
}
