/*
 * Looks up access info for a creator id and type, then applies it to the avatar views and the
 * optional user name on the main thread.
 */
package com.selsavan.buzz.viewholders

import android.widget.TextView
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.views.BuzzAvatarImageView
import com.selsavan.domoutils.DomoUtilsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadAvatarAccess(creatorId: String, type: String, imageView: BuzzAvatarImageView, avatarImageView: BuzzAvatarImageView, userName: TextView?) {
    val application = DomoUtilsApplication.get()
    val access = BuzzRepository(application).getAccessInfo(creatorId, type)
    // View updates run on the main dispatcher, while the lookup above runs on whatever dispatcher
    // the caller used.
    withContext(Dispatchers.Main) {
        imageView.setAccess(access)
        imageView.setGoToProfileOnClick(false)
        avatarImageView.stopWatchingPresence()
        userName?.text = access?.displayName
    }
}
