/*
 * Binds a rich message row inviting others by typed email addresses, a contacts screen, or a skip
 * option. The email view's listener reports whether inviting should be enabled, which both enables
 * the invite button and is stored in mInviteEnabled for inviteByEmail to check first. Sending
 * invites resets the email view, hides the skip option and shows a snackbar. Skipping tells the
 * view model and deletes this message from the database.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import android.view.ViewGroup
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.activities.BuzzInviteContactsActivity
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.databinding.RichMessageInviteBinding
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.BuzzEmailInviteView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.google.android.material.snackbar.Snackbar

class BuzzRichMessageInviteViewHolder(
    private val binding: BuzzRichMessageRowBinding,
    host: Buzz2ChannelViewHolder.BuzzMessageHost
) : BuzzRichMessageViewHolder(binding, host) {

    private val itemBinding by lazy {
        RichMessageInviteBinding.bind(binding.root)
    }

    /**
     * Set to false after sending so further taps do nothing until the email view reports enabled
     * again.
     */
    private var mInviteEnabled: Boolean = false

    override val layoutId: Int
        get() = R.layout.rich_message_invite

    private fun setMessageEndMargin(marginValue: Int) {
        // If the layout params are not margin params, the margin is left unchanged.
        val messageMargins = messageText.layoutParams as? ViewGroup.MarginLayoutParams
        messageMargins?.setMargins(0, 0, marginValue, 0)
    }

    override fun bindRichMessage() {
        // setMargins takes pixels, so 56 is not scaled for screen density; the other three margins
        // are set to 0.
        setMessageEndMargin(56)

        itemBinding.emailInvite.setListener(object : BuzzEmailInviteView.EmailChangedListener {
            override fun setInviteEnabled(isEnabled: Boolean) {
                itemBinding.inviteButton.isEnabled = isEnabled
                this@BuzzRichMessageInviteViewHolder.mInviteEnabled = isEnabled
            }
        })

        itemBinding.contacts.onClick {
            inviteContacts(this)
        }

        itemBinding.inviteButton.onClick {
            inviteByEmail(this)
        }

        itemBinding.skipInvite.onClick {
            skipInvite()
        }
    }

    fun inviteByEmail(v: View) {
        if (!mInviteEnabled) {
            return
        }
        val emailAddresses = itemBinding.emailInvite.emailAddresses
        // A null or empty address list sends nothing and leaves mInviteEnabled true.
        if (emailAddresses != null && !emailAddresses.isEmpty()) {
            BuzzViewModel(BuzzApplication.get()).inviteUsers(emailAddresses)
            mInviteEnabled = false
            itemBinding.emailInvite.reset()
            itemBinding.skipInvite.hide()
            Snackbar.make(v, R.string.invite_sent, Snackbar.LENGTH_SHORT).show()
        }
    }

    fun inviteContacts(v: View) {
        BuzzInviteContactsActivity.show(v.context)
    }

    fun skipInvite() {
        BuzzViewModel(BuzzApplication.get()).apply {
            skipInvite()
            // The message is deleted only when both mMessage and its id are non-null.
            mMessage?.id?. let {
                deleteMessageFromDatabase(it)
            }
        }
    }
}
