/*
 * Fills the card details section of an About screen with the card's title, certification badge and
 * description. A dynamic title or description is resolved through CardUtils.getDynamicText, which
 * is given an AboutCardDetailsAction callback. The companion's static forward methods redo that
 * resolution for one field with no callback and write the result into a given holder. Both paths
 * check the item view's activity first and return without changes when that check fails.
 */
package com.selsavan.taka.viewholders

import android.text.TextUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentCardDetailsBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.CardUtils

class AboutFragmentCardDetailsViewHolder(private val itemBinding: FragmentCardDetailsBinding) : AboutViewHolderBase(itemBinding.root) {

    /**
     * Set to the card's urn before the activity check, so it updates even when nothing else is
     * bound, and it becomes null for a null card.
     */
    var cardId: String? = null

    /**
     * Null or empty text shows the card_no_description string instead.
     */
    private fun setDescription(descriptionText: String?) {
        if (TextUtils.isEmpty(descriptionText))
            itemBinding.cardDescription.text = DomoApplication.get().resources.getString(R.string.card_no_description)
        else
            itemBinding.cardDescription.text = descriptionText
    }

    fun bindWithData(card: CardAndFullJoinDataView?, cardViewState: CardViewState?) {
        cardId = card?.urn()
        if (itemView.activityOrNull() == null)
            return

        if (card != null) {
            // A non-blank dynamicTitle is resolved with callback index 0, and the description
            // below uses 1; otherwise the plain title is shown.
            itemBinding.aboutCardTitle.text = if (!card.dynamicTitle().isNullOrBlank()) CardUtils.getDynamicText(card.dynamicTitle(), card, cardViewState, isDescription = false, pageId = null, locale = itemView.resources.defaultLocale, callback = AboutCardDetailsAction(this, card, cardViewState, 0)) else card.title()

            // certificationType is 0 only for COMPANY-process cards and 1 for any other process,
            // including null.
            val certificationType = if (CertificationStates.COMPANY != card.certificationProcessType()) 1 else 0
            val certifiedState = card.certifiedState()
            // CERTIFIED asks for icon variant 0, and EXPIRED, PENDING or REQUESTED ask for variant
            // 1. A null drawable leaves the title as it was, and states outside these keep
            // whatever drawable was set before.
            if (certifiedState == CertificationStates.CERTIFIED) {
                val drawable = ApprovalUtil.getCertificationIcon(itemView.context, certificationType, 0, false)
                if (drawable != null) {
                    itemBinding.aboutCardTitle.setDrawable(drawable)
                }
            } else if (certifiedState == CertificationStates.EXPIRED || certifiedState == CertificationStates.PENDING || certifiedState == CertificationStates.REQUESTED) {
                val drawable = ApprovalUtil.getCertificationIcon(itemView.context, certificationType, 1, false)
                if (drawable != null) {
                    itemBinding.aboutCardTitle.setDrawable(drawable)
                }
            } else if (certifiedState == CertificationStates.NOT_CERTIFIED) {
                // -1 is passed here for NOT_CERTIFIED in place of a drawable.
                itemBinding.aboutCardTitle.setDrawable(-1)
            }

            setDescription(if (!card.dynamicDescription().isNullOrBlank()) CardUtils.getDynamicText(card.dynamicDescription(), card, cardViewState, true, pageId = null, locale = itemView.resources.defaultLocale, callback = AboutCardDetailsAction(this, card, cardViewState, 1)) else card.description())
        }
    }

    companion object {

        private fun bindTitleWithData(aboutFragmentHolder: AboutFragmentCardDetailsViewHolder, card: CardAndFullJoinDataView?, cardViewState: CardViewState?, onClickListener: Any?) {
            if (aboutFragmentHolder.itemView.activityOrNull().isGone)
                return
            // card must be non-null here, or the !! throws. The result is written straight to the
            // title, without the blank check that bindWithData applies.
            aboutFragmentHolder.itemBinding.aboutCardTitle.text = CardUtils.getDynamicText(card!!.dynamicTitle(), card, cardViewState, isDescription = false, pageId = null, locale = aboutFragmentHolder.itemView.resources.defaultLocale, callback = null)
        }

        private fun bindDescriptionWithData(aboutFragmentHolder: AboutFragmentCardDetailsViewHolder, card: CardAndFullJoinDataView?, cardViewState: CardViewState?, onClickListener: Any?) {
            if (aboutFragmentHolder.itemView.activityOrNull().isGone)
                return
            aboutFragmentHolder.setDescription(CardUtils.getDynamicText(card!!.dynamicDescription(), card, cardViewState, true, pageId = null, locale = aboutFragmentHolder.itemView.resources.defaultLocale, callback = null))
        }

        /**
         * JvmStatic exposes this as a static method to Java callers; it only delegates to the
         * private binder.
         */
        @JvmStatic
        fun forwardTitleBinding(holder: AboutFragmentCardDetailsViewHolder, card: CardAndFullJoinDataView?, cardViewState: CardViewState?, onClickListener: Any?) {
            bindTitleWithData(holder, card, cardViewState, onClickListener)
        }

        @JvmStatic
        fun forwardDescriptionBinding(holder: AboutFragmentCardDetailsViewHolder, card: CardAndFullJoinDataView?, cardViewState: CardViewState?, onClickListener: Any?) {
            bindDescriptionWithData(holder, card, cardViewState, onClickListener)
        }
    }
}
