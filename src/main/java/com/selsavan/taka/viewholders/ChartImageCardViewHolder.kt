/*
 * Binds a page stack card as a rendered chart image. After the base binding, it shows the preview
 * image views and asks CardUtils to load the render into cardImage. The base class supplies the
 * image view, view state, style, unique card id and the callback that hides the updating
 * container.
 */
package com.selsavan.taka.viewholders

import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.util.CardUtils

import java.util.UUID

class ChartImageCardViewHolder(binding: PageStackCardBinding): BaseCardViewHolder(binding) {
    override fun bind(chartCard: CardAndFullJoinDataView, filterView: FilterView?) {
        super.bind(chartCard, filterView)
        binding.pageCard.sharedCardPreviewImage.show()
        binding.pageCard.sharedCardPreviewImageContainer.show()
        // A null uniqueCardId gets a random UUID for the earlier id argument, but the later
        // uniqueCardId argument still passes null. Periods are not overridden, and the load is
        // tagged as an initial page load.
        CardUtils.loadRender(
            chartCard,
            cardImage,
            cardViewState,
            binding.cardLoading,
            binding.pageCard.sharedCardPreviewUnavailable,
            wrapBitmapLoadListener(),
            uniqueCardId ?: UUID.randomUUID().toString(),
            { hideUpdatingContainer() },
            style,
            uniqueCardId,
            overridePeriods = false,
            cardLoadContext = CardLoadContext("android_page", null, "initial_load"),
            locale = itemView.resources.defaultLocale
        )
    }
}
