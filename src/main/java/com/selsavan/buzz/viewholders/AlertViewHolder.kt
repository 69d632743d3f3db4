/*
 * Binds an alert attachment into a list row: the title text comes straight from the attachment,
 * the description is built by BuzzUtils.applyTagsAlert using the hosting activity, and a row click
 * opens a deep link taken from the description's first tag. The holder passes 0 to
 * LoaderViewHolder and reports no model id.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.view.View
import com.selsavan.buzz.databinding.Buzz2ContentAlertBinding
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.viewholders.LoaderViewHolder

class AlertViewHolder(private val itemBinding: Buzz2ContentAlertBinding) :
    LoaderViewHolder(itemBinding.root, 0) {

    fun bind(attachment: Buzz2Attachment) {
        // Title
        val title = attachment.title
        itemBinding.title.text = title?.text

        // Description
        val activity = itemBinding.root.getActivity()
        // The description is only set when the root view resolves to an activity; otherwise the
        // view keeps whatever text it had before.
        if (activity != null) {
            itemBinding.description.text = BuzzUtils.applyTagsAlert(attachment, activity)
        }

        itemBinding.root.setOnClickListener { v -> onAttachmentClick(attachment, this@AlertViewHolder, v) }
    }

    override fun getModelId(): String? {
        return null
    }

    companion object {
        // Opens the first tag of the description, preferring its url over its id
        private fun onAttachmentClick(
            attachment: Buzz2Attachment,
            holder: AlertViewHolder,
            v: View
        ) {
            // Nothing opens when there is no description, no tag list or an empty tag list.
            val description = attachment.description ?: return
            val tags = description.tags
            if (tags != null) {
                tags.getOrNull(0)?.let { tag ->

                    val url = if (TextUtils.isEmpty(tag.url)) {
                        tag.id
                    } else {
                        tag.url
                    }

                    DomoUtilsApplication.openDeepLink(holder.itemBinding.root, url)
                }
            }
        }
    }
}
