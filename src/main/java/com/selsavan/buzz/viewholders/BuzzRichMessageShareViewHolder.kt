/*
 * Renders a share message that shows an invite link and lets the user share it. bindRichMessage
 * parses actionsJson into LinkData, which expects {"data": {"inviteLink": "..."}}, stores the link
 * in url and shows it in shareField. Tapping either the field or the share button calls shareLink,
 * which shares url and then posts a link-copied event through a new BuzzViewModel.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.databinding.RichMessageShareBinding
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.onClick
import com.google.gson.annotations.SerializedName
import android.view.View

class BuzzRichMessageShareViewHolder(private val binding: BuzzRichMessageRowBinding, host: Buzz2ChannelViewHolder.BuzzMessageHost) :
        BuzzRichMessageViewHolder(binding, host) {
    private val itemBinding: RichMessageShareBinding by lazy { RichMessageShareBinding.bind(binding.root) }
    private var url: String? = null
    override val layoutId: Int
        get() = R.layout.rich_message_share

    override fun bindRichMessage() {
        val actionsJson = mMessage?.actionsJson
        // Reset before the empty check because click listeners from an earlier bind stay attached.
        // With url cleared, those listeners stop in shareLink instead of sharing an old link.
        url = null
        itemBinding.shareField.setText(null)
        if (TextUtils.isEmpty(actionsJson)) {
            return
        }
        DomoUtilsApplication.get().gson.fromJson(actionsJson, LinkData::class.java)?.let { url = it.getLink() }
        itemBinding.shareField.setText(url)
        itemBinding.shareField.onClick { shareLink(this) }
        itemBinding.shareButton.onClick { shareLink(this) }
    }

    fun shareLink(view: View) {
        // Does nothing when no link was parsed.
        val link = url ?: return
        BuzzUtils.shareBuzzLink(view.context, link)
        BuzzViewModel(DomoUtilsApplication.get()).postEasyLinkCopied()
    }

    inner class LinkElement {
        @SerializedName("inviteLink")
        var address: String? = null
            private set
    }

    inner class LinkData {
        @SerializedName("data")
        private var mData: LinkElement? = null

        /**
         * Returns null when the JSON had no data object.
         */
        fun getLink(): String? {
            return if (mData != null) {
                mData!!.address
            } else null
        }
    }

}
