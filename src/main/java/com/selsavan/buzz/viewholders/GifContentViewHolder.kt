/*
 * Binds a GIF attachment into a caller-supplied title view and GifImageView. The image URL is
 * loaded with Glide, and the title is shown only when the description text is non-empty. The URL
 * stored by bind is what getModelId returns, so the id is null before the first bind.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.selsavan.buzz.R
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import pl.droidsonroids.gif.GifImageView

class GifContentViewHolder(
        root: View,
        private val giphyTitle: TextView,
        private val giphyImage: GifImageView
) : LoaderViewHolder(root, 0) {

    private var mUrl: String? = null

    override fun getModelId(): String? {
        return mUrl
    }

    fun bind(attachment: Buzz2Attachment) {
        // Throws if the attachment has no image, so only attachments carrying an image may be
        // bound here.
        val image = attachment.image!!
        mUrl = image.url
        val title = attachment.description?.text
        if (!TextUtils.isEmpty(title)) {
            giphyTitle.show()
            giphyTitle.text = title
        } else {
            giphyTitle.hide()
        }

        // Tag the image view with a fresh id for this binding
        val id = View.generateViewId().toString()
        giphyImage.setTag(R.id.unique_instance_tag, id)

        Glide.with(itemView.context).load(mUrl).into(giphyImage)
    }
}
