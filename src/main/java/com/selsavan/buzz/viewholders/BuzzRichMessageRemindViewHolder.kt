/*
 * Renders a reminder message as a vertical stack of invite rows. bindRichMessage parses the
 * message's actionsJson with the app Gson into DataHolder, which expects {"data": {"invited":
 * [...]}}, and getInvites unwraps that to the invite array. Each non-null invite becomes a
 * BuzzInviteRemindView added to reminderContainer, with 16dp spacing between rows and below the
 * last one.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.databinding.RichMessageRemindBinding
import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.buzz.model.BuzzInviteStatus
import com.selsavan.buzz.views.BuzzInviteRemindView
import com.selsavan.domoutils.DomoUtilsApplication
import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.ArrayUtils

class BuzzRichMessageRemindViewHolder(private val binding: BuzzRichMessageRowBinding, host: Buzz2ChannelViewHolder.BuzzMessageHost) :
        BuzzRichMessageViewHolder(binding, host) {
    /**
     * Lazy, so the binding is made on first use, after the base class init has inflated this
     * layout into the row's stub.
     */
    private val itemBinding: RichMessageRemindBinding by lazy { RichMessageRemindBinding.bind(binding.root) }
    private val padding: Int = 16f.dpToPx().toInt()
    private var invites: Array<BuzzInviteStatus>? = null
    override val layoutId: Int
        get() = R.layout.rich_message_remind

    override fun bindRichMessage() {
        // Cleared first so a recycled holder never keeps rows from a previous message, even when
        // one of the early returns below fires.
        itemBinding.reminderContainer.removeAllViews()
        var lastReminderView: BuzzInviteRemindView? = null
        val detailsJson = mMessage?.actionsJson
        if (TextUtils.isEmpty(detailsJson)) {
            return
        }
        DomoUtilsApplication.get().gson.fromJson(detailsJson, DataHolder::class.java)?.let { invites = it.getInvites() }
        if (ArrayUtils.isEmpty(invites)) {
            return
        }
        val context = itemBinding.reminderContainer.context
        invites?.let {
            for (i in it.indices) {
                val invite = it[i]
                val inviteStatus = invite ?: continue
                val inviteRemindView = BuzzInviteRemindView(context, inviteStatus)
                lastReminderView = inviteRemindView
                // Index 0 gets no top padding and later rows get 16dp above them. The index also
                // counts null entries, so if the first entry is null, the first visible row still
                // gets top padding.
                if (i != 0) {
                    inviteRemindView.setPadding(0, padding, 0, 0)
                }
                itemBinding.reminderContainer.addView(inviteRemindView)
            }
        }
        // Only the last reminder gets bottom padding
        lastReminderView?.let { it.setPadding(0, it.paddingTop, 0, padding) }
    }

    inner class InviteHolder {
        @SerializedName("invited")
        var invites: Array<BuzzInviteStatus>? = null
    }

    inner class DataHolder {
        @SerializedName("data")
        var inviteHolder: InviteHolder? = null
            private set
        fun getInvites(): Array<BuzzInviteStatus>? = inviteHolder?.invites
    }

}
