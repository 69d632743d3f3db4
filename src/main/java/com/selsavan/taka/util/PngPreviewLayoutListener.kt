/*
 * Waits for a card view's next layout pass to learn its real size, then starts a Picasso download
 * of a PNG preview sized to that view. The listener runs at most once, and only starts a load if
 * the view's tag still equals uniqueId, so a view rebound to another card is skipped. Before
 * loading, it stores requestId and the PngPreviewTarget as tags on the image view. The target
 * compares that request-id tag with its own, so only the latest request can update the image.
 */
package com.selsavan.taka.util

import android.view.View
import android.widget.ImageView
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isDarkMode
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.contracts.Card
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.util.Locale

class PngPreviewLayoutListener internal constructor(
        internal val tag: Int,
        internal val uniqueId: String,
        internal val davinci: Boolean,
        internal val urn: String?,
        internal val chartView: CardViewState?,
        internal val card: Card?,
        internal val style: PageLayoutFragment.Style?,
        internal val uniqueCardId: String?,
        internal val overridePeriods: Boolean?,
        internal val cardImageView: ImageView,
        internal val cardLoadContext: CardLoadContext?,
        internal val locale: Locale,
        internal val requestId: String,
        internal val previewUnavailable: View?,
        internal val clearLoadingState: () -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first so that later layout changes start no further downloads; to load again,
        // the listener must be added anew.
        v.removeOnLayoutChangeListener(this)
        if (v.getTag(tag) == uniqueId) {
            // Davinci previews are capped in height
            val height = if (davinci) Math.min(v.height, 5000) else v.height
            // Pixels use the capped height: a davinci view 1000 wide and 8000 tall counts 1000 ×
            // 5000 = 5,000,000.
            val pixels = v.width * height

            val pngPreviewUrl = CardUtils.getPngPreviewUrl(
                    v.width,
                    height,
                    urn,
                    chartView,
                    davinci,
                    card,
                    style,
                    uniqueCardId,
                    overridePeriods,
                    cardImageView.context.isDarkMode,
                    cardLoadContext,
                    locale
            )
            // Set before the load starts so the target's request-id check matches; if a newer load
            // overwrites this tag, this request's result is ignored.
            cardImageView.setTag(R.id.card_image_request_tag, requestId)
            val cardImageTarget = PngPreviewTarget(
                    cardImageView,
                    requestId,
                    previewUnavailable,
                    clearLoadingState,
                    davinci,
                    card,
                    pngPreviewUrl
            )

            // Picasso holds a Target only weakly, so this tag keeps a strong reference to the
            // target until one of its callbacks clears it.
            cardImageView.setTag(R.id.card_image_target_tag, cardImageTarget)

            // Tagging the request with requestId lets it be paused or cancelled through Picasso's
            // tag-based calls.
            val requestCreator = Picasso.get().load(pngPreviewUrl).tag(requestId)

            // Very large davinci previews are not kept in the memory cache
            if (davinci && pixels > 1695000) {
                // For example, 1080 × 1600 = 1,728,000 is over the limit and skips the memory
                // cache, while 1080 × 1500 = 1,620,000 is cached as usual.
                requestCreator.memoryPolicy(MemoryPolicy.NO_STORE)
            }

            requestCreator.into(cardImageTarget)
        }
    }
}
