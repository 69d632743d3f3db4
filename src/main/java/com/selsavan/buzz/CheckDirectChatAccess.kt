/*
 * Before a tag is applied in a direct chat, checkAccess decides whether the access dialog is
 * needed. If so, the dialog's answer goes to a DirectChatAccessListener.
 */
package com.selsavan.buzz

import androidx.fragment.app.FragmentActivity
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzAccessUtil
import kotlinx.coroutines.CoroutineScope

// show the access dialog when checkAccess asks for it
suspend fun CoroutineScope.checkDirectChatAccess(
    channel: WrappedChannel,
    tag: Buzz2Tag,
    activity: FragmentActivity,
    fragment: Buzz2ChannelFragment
) {
    if (BuzzAccessUtil.checkAccess(channel, tag)) {
        // The receiver scope is handed to the listener, so the group-chat creation runs in the
        // caller's scope.
        BuzzAccessUtil.showAccessDialog(
            activity,
            DirectChatAccessListener(
                fragment,
                this@checkDirectChatAccess,
                tag,
                channel
            )
        )
    }
}
