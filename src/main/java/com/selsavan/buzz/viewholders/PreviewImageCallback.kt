package com.selsavan.buzz.viewholders

import com.selsavan.buzz.R
import com.squareup.picasso.Callback

class PreviewImageCallback(private val holder: BuzzCardContentHolder) : Callback {
    override fun onSuccess() {
        // do nothing here.
    }

    /**
     * Any load failure replaces the preview with a generic chart-bar icon.
     */
    override fun onError(e: Exception?) {
        holder.previewImage.setImageDrawable(
            holder.itemView.context.getDrawable(
                R.drawable.ic_phosphor_chartbar
            )
        )
    }
}
