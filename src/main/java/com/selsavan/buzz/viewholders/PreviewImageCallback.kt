package com.selsavan.buzz.viewholders

import com.selsavan.buzz.R
import com.squareup.picasso.Callback

class PreviewImageCallback(private val holder: BuzzCardContentHolder) : Callback {
    override fun onSuccess() {
        holder.bitmapLoadListener?.onSuccess(holder.previewImage.drawable)
    }

    /**
     * Any load failure replaces the preview with a generic chart-bar icon and is reported as an error.
     */
    override fun onError(e: Exception?) {
        holder.previewImage.setImageDrawable(
            holder.itemView.context.getDrawable(
                R.drawable.ic_phosphor_chartbar
            )
        )
        holder.bitmapLoadListener?.onError()
    }
}
