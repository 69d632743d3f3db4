/*
 * Picasso target that puts a downloaded card preview into the image view, or shows a fallback when
 * the download fails. Each callback first reads the request-id tag from the image view. It returns
 * at once unless that tag is present and equals this target's requestId, so a stale download never
 * replaces a newer one. On a match, it clears both the request and the target tags, which releases
 * the view and the strong reference to this target.
 */
package com.selsavan.taka.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.Card
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

class PngPreviewTarget internal constructor(private val cardImageView: ImageView,
                                            private val requestId: String,
                                            private val previewUnavailable: View?,
                                            private val clearLoadingState: () -> Unit,
                                            private val davinci: Boolean,
                                            private val card: Card?,
                                            private val finalImageUrl: String
) : Target {

    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
        // A null tag means no request currently owns the view, so there is nothing to update.
        val currentRequestId = cardImageView.getTag(R.id.card_image_request_tag) ?: return
        if (currentRequestId != requestId) return

        cardImageView.setTag(R.id.card_image_request_tag, null)
        cardImageView.setTag(R.id.card_image_target_tag, null)
        // Fall back to the Domo app image when the card has one
        if (davinci && !card?.domoAppUrl().isNullOrEmpty()) {
            // card!! cannot fail here, because when card is null card?.domoAppUrl() is null and
            // the check above is false.
            DomoApplication.getApplicationComponent().imageUtils.loadDomoAppImage(cardImageView, card!!.domoAppUrl(), true)
        } else {
            previewUnavailable.show()
            // Only this branch calls clearLoadingState; the fallback branch above does not.
            clearLoadingState()
            cardImageView.hide()
            // Logged at Timber's assert level together with the URL that failed.
            Timber.wtf("Error loading chart preview: $finalImageUrl")
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        val currentRequestId = cardImageView.getTag(R.id.card_image_request_tag) ?: return
        if (currentRequestId != requestId) return

        cardImageView.setTag(R.id.card_image_request_tag, null)
        cardImageView.setTag(R.id.card_image_target_tag, null)
        // GONE rather than INVISIBLE, so the placeholder takes no layout space once the image is
        // shown.
        previewUnavailable?.visibility = View.GONE
        cardImageView.setImageBitmap(bitmap)
        clearLoadingState()
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // Nothing to do before loading
    }
}
