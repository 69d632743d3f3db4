/*
 * Base holder for rich message rows. At construction it inflates the subclass's layoutId into the
 * row's view stub. bind then stores the message, fills the shared text, title and avatar, and
 * hands off to bindRichMessage for the subclass-specific part. Subclasses also get helpers that
 * restyle a TextView as a completed button, plus isCompleted, which checks the message's
 * actionCompleted flag.
 */
package com.selsavan.buzz.viewholders

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.MessageUtils
import com.selsavan.buzz.views.BuzzAvatarImageView

abstract class BuzzRichMessageViewHolder(private val itemBinding: BuzzRichMessageRowBinding, host: Buzz2ChannelViewHolder.BuzzMessageHost) : Buzz2ChannelViewHolder(itemBinding.root) {
    var mMessage: Buzz3Message? = null
    var host: Buzz2ChannelViewHolder.BuzzMessageHost = host

    /**
     * layoutId is read here, before subclass properties are initialized, so subclasses supply it
     * from a getter rather than a stored field.
     */
    init {
        inflateViewStub()
        messageText.movementMethod = LinkMovementMethod()
    }

    val messageText: TextView
        get() = itemBinding.buzz2MessageText
    val title: TextView
        get() = itemBinding.buzz2MessageUser

    val avatar: BuzzAvatarImageView
        get() = itemBinding.buzz2AvatarImage

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun bindRichMessage()

    fun showCompletedButton(view: TextView, @StringRes messageId: Int) {
        showCompletedButton(view)
        view.setText(messageId)
    }

    fun showCompletedButton(view: TextView) {
        view.background = view.context.getDrawable(R.drawable.rich_message_button_background_completed)
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white_16, 0, 0, 0)
        view.compoundDrawablePadding = COMPLETED_DRAWABLE_PADDING
    }

    private fun inflateViewStub() {
        val actionStub = itemBinding.richMessageStub
        @LayoutRes val layout = layoutId
        // A layoutId of 0 leaves the stub uninflated.
        if (layout == 0) {
            return
        }
        actionStub.setLayoutResource(layout)
        actionStub.inflate()
    }

    fun isCompleted(): Boolean {
        return mMessage?.actionCompleted == true
    }

    override fun bind(message: Buzz3Message?) {
        // A null message is ignored, and the holder keeps whatever it showed before.
        message?.let {
            mMessage = it
            messageText.text = mMessage?.messageText
            bindChildren()
            avatar.setOnLongClickListener { avatarLongClicked() }
        }
    }

    fun avatarLongClicked(): Boolean {
        // Returning false leaves the long click unconsumed.
        return false
    }

    fun bindChildren() {
        MessageUtils.bindAvatar(mMessage, avatar, false, currentUserId)
        title.text = mMessage?.title
        bindRichMessage()
    }

    companion object {
        private const val COMPLETED_DRAWABLE_PADDING = 7
        /**
         * Read once, when the companion is first initialized, and then passed to bindAvatar for
         * every row.
         */
        var currentUserId: String? = null
        init {
            currentUserId = BuzzApplication.getCurrentUser()?.id
        }
    }
}
