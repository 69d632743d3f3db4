/*
 * Callback for when a card render has loaded: it resets the image's scale to 1 on both axes, hides
 * the optional loading image and runs the optional toggle runnable.
 */
package com.selsavan.taka.util

import android.view.View
import android.widget.ImageView

class RenderLoadedCallback internal constructor(
    internal val cardImageView: ImageView,
    internal val loadingImageView: ImageView?,
    internal val toggleUpdatingContainer: Runnable?
) : () -> Unit {

    override fun invoke() {
        cardImageView.scaleX = 1.0f
        cardImageView.scaleY = 1.0f
        loadingImageView?.visibility = View.GONE
        toggleUpdatingContainer?.run()
    }
}
