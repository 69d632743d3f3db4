/*
 * Handles the answer from the direct-chat access dialog. On a grant it shows the loading view and
 * builds id lists from the tag and the current channel. It creates a group chat from the current
 * channel id, then on the main thread hides the loading view. If the chat was created it clears
 * the pending message and opens it; if creation returned null it removes the tag. A denial only
 * removes the tag.
 */
package com.selsavan.buzz

import android.text.TextUtils
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzAccessUtil
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class DirectChatAccessListener(val fragment: Buzz2ChannelFragment,
                               val scope: CoroutineScope,
                               val tag: Buzz2Tag,
                               private val channel: WrappedChannel) : BuzzAccessUtil.Companion.AccessListener {

    override fun onAccessGranted() {
        fragment.binding?.messages?.loadingView.show()

        scope.launch {
            // create group chat from previous direct chat and open it
            val channelId = channel.id()
            val otherUserIds: Array<String>?
            var groupIds: Array<String>? = null

            // A GROUP tag sends its id as a group id with no user ids. Any other tag sends user
            // ids, and a null tag id leaves them null.
            if ("GROUP" == tag.type) {
                otherUserIds = null
                tag.id?.let {
                    groupIds = arrayOf(it)
                }
            } else {
                val themId = channel.themId()
                // With no themId only the tag's id is sent. Otherwise themId is appended, so tag
                // id A and themId B give [A, B].
                if (TextUtils.isEmpty(themId)) {
                    var ids: Array<String>? = null
                    tag.id?.let {
                        ids = arrayOf(it)
                    }
                    otherUserIds = ids
                } else {
                    var ids: Array<String>? = null
                    tag.id?.let {
                        ids = arrayOf(it, themId!!)
                    }
                    otherUserIds = ids
                }
            }
            val groupChat = BuzzAccessUtil.createNewGroupChat(channelId, otherUserIds, groupIds)
            // The view updates are posted on the main dispatcher through GlobalScope, not through
            // the passed scope.
            GlobalScope.launch(Dispatchers.Main) {
                fragment.binding?.messages?.loadingView.hide()

                if (groupChat != null) {
                    fragment.resetPendingMessage()
                    fragment.openChannel(groupChat.id)
                } else {
                    // A failed creation is handled the same as a denial: the tag is removed with
                    // true.
                    fragment.removeTag(tag, true)
                }
            }
        }
    }

    override fun onAccessDenied() {
        fragment.removeTag(tag, true)
    }
}
