/*
 * Runs on a status click. It launches a coroutine on the fragment to load the direct chat for the
 * status's delegate, then navigates from the fragment's binding root.
 */
package com.selsavan.buzz

import android.view.View
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.launch

// open a direct chat with the user, or the user's profile if there is none
class ChannelStatusClickListener(val fragment: Buzz2ChannelFragment, val userStatus: Buzz3OnlineStatus) : Function1<View, Unit> {

    override fun invoke(v: View) {
        fragment.launch {
            val channel = fragment.buzzViewModel.loadDirectChat(userStatus.delegate.toString())
            // A null channel and a channel without an id both fall back to the profile.
            if (channel?.id != null) {
                DomoUtilsApplication.openChannel(fragment.binding?.root, channel.id)
            } else {
                DomoUtilsApplication.openProfile(fragment.binding?.root, userStatus.delegate.toString())
            }
        }
    }
}
