package com.selsavan.buzz

import com.selsavan.buzz.extensions.isFragmentGone
import com.selsavan.domoutils.extensions.hide
import com.squareup.picasso.Callback

/**
 * Used by [displayDocumentImage]
 * to hide the loading image view once the image load finishes or fails
 */
internal class BuzzDocumentPreviewImageCallback(
    private val fragment: BuzzDocumentPreviewFragment
) : Callback {
    override fun onSuccess() {
        // The load can finish after the fragment is gone, so return early rather than touch its
        // view binding.
        if (fragment.isFragmentGone) return
        fragment.binding?.loadingImageView.hide()
    }

    override fun onError(e: Exception?) {
        if (fragment.isFragmentGone) return
        fragment.binding?.loadingImageView.hide()
    }
}
