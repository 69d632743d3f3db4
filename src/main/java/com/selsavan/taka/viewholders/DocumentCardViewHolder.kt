/*
 * Binds a document card into the page stack card layout, on top of the base binding done by
 * super.bind. It sets the file-text icon, a tinted preview image and a play button shown only for
 * video document cards, then hands image loading to CardUtils.loadRender along with the card's
 * views, a load listener, an id and a load context.
 */
package com.selsavan.taka.viewholders

import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import java.util.UUID

class DocumentCardViewHolder(binding: PageStackCardBinding) : BaseCardViewHolder(binding) {
    override fun bind(documentCard: CardAndFullJoinDataView, filterView: FilterView?) {
        super.bind(documentCard, filterView)

        // All view updates below are skipped unless the base class leaves shouldRebind set after
        // super.bind, so the views keep whatever state they already had.
        if (!shouldRebind) return

        showIcon(R.drawable.ic_phosphor_filetext_fill)

        // Tinting happens only when the preview image already has a drawable; with a null drawable
        // the tint is skipped, but the view is still shown.
        binding.pageCard.sharedCardPreviewImage.drawable?.setTint(itemView.context.getColor(R.color.icon))
        binding.pageCard.sharedCardPreviewImage.show()
        binding.pageCard.sharedCardPreviewImageContainer.show()

        if (shouldFitToFrame)
            binding.fullCardImageView.show()

        // The play button is set in both branches, so its visibility depends only on the current
        // card and not on what this holder showed before.
        if (CardTypeUtil.isVideoDocCard(documentCard)) {
            binding.pageCard.playButton.show()
        }else{
            binding.pageCard.playButton.hide()
        }

        // Fall back to a random id when the card has no unique id
        val cardId = uniqueCardId ?: UUID.randomUUID().toString()
        // The context strings are the same for every document card bound here, and the second
        // field is always null.
        val context = CardLoadContext("android_page", null, "initial_load")

        // The random fallback id goes in as the card id, while the raw uniqueCardId, which may be
        // null, is passed separately.
        CardUtils.loadRender(
            documentCard,
            cardImage,
            null,
            binding.cardLoading,
            binding.pageCard.sharedCardPreviewUnavailable,
            wrapBitmapLoadListener(),
            cardId,
            { hideUpdatingContainer() },
            style,
            uniqueCardId,
            false,
            context,
            itemView.resources.defaultLocale
        )
    }
}
