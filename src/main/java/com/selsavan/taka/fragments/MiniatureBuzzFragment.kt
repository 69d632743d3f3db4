/*
 * A cut-down Buzz channel composer for approval requests. Its own separator, submit button and
 * message list are hidden, and the caller collects the typed text and attachments through
 * getContentToSubmit. The list is shown and the view grows to 240dp only while the typeahead is
 * open, then shrinks back to wrap content when it closes. Topic creation and read marking are
 * turned off.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import com.selsavan.buzz.Buzz2ChannelFragment
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import com.selsavan.taka.util.DisplayUtils

class MiniatureBuzzFragment : BuzzChannelWrapperFragment() {

    /**
     * Returns null when the base class reports nothing to submit. Otherwise it wraps the
     * emoji-encoded text, its tags and the attachments.
     */
    fun getContentToSubmit(): ApprovalRequest.BuzzMessage? {
        val hasMessageToSubmit = super.hasContentToSubmit()
        if (!hasMessageToSubmit) {
            return null
        }
        // If the binding or text is missing, the message content gets null text and null tags, but
        // the attachments are still included.
        val visibleMessage = binding?.composeLayout?.composeText?.text
        val encodedMessage: CharSequence? =
            if (visibleMessage != null
            ) EmojiUtils.encodeEmojiNames(visibleMessage) else null
        val content = ApprovalRequest.BuzzMessageContent(
            encodedMessage?.toString(),
            if (encodedMessage != null) Buzz2TypeaheadEditText.getTags(encodedMessage as Spannable) else null
        )
        return ApprovalRequest.BuzzMessage(
            content, Buzz2ChannelFragment.getAttachmentsToSend(
                mPreviewsContentLoader?.attachments
            )
        )
    }

    override fun allowTopicCreation(): Boolean {
        return false
    }

    override fun hideTypeaheadList() {
        super.hideTypeaheadList()
        // Shrinks the root back to wrap content when suggestions close, undoing the fixed height
        // set in showTypeaheadList.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.messages?.root.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at creation, so this fragment has no send path of its own.
        binding?.composeLayout?.composeSeparator.hide()
        binding?.composeLayout?.submitButton.hide()
        binding?.messages?.root?.hide()
    }

    override fun shouldMarkAsRead(): Boolean {
        return false
    }

    override fun showTypeaheadList() {
        super.showTypeaheadList()
        // A fixed 240dp, converted to pixels, gives the suggestion list room while it is visible.
        val heightPx = DisplayUtils.dpToPx(240f).toInt()
        setHeight(heightPx)
        binding?.messages?.root.show()
    }

    private fun setHeight(newHeight: Int) {
        // Assigning layoutParams again makes the view lay itself out at the new height. Nothing
        // happens if the binding or root is null.
        if (binding?.root != null) {
            binding?.root?.layoutParams = binding?.root?.layoutParams?.apply {
                height = newHeight
            }
        }
    }

    companion object {
        fun newInstanceForObject(
            objectId: String?,
            objectType: Int,
            objectName: String?
        ): MiniatureBuzzFragment {
            val fragment = MiniatureBuzzFragment()

            // The channel is set on the new instance before it is returned, so the caller receives
            // a fragment already tied to the given object.
            fragment.channel = WrappedChannel(
                objectType, objectId, objectName
            )
            return fragment
        }
    }
}
