package com.selsavan.taka.activities

import android.view.View
import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.jsonadapters.UserAdapter

/**
 * Shows the owner's name once the profile of an owner who was not stored locally has loaded.
 */
class OwnerFetchedCallback(private val activity: TaskEditActivity) : Action1<UserAdapter?> {
	override fun run(user: UserAdapter?) {
		if (user == null || activity.isFinishing || activity.isDestroyed) return
		activity.binding.taskOwnerName.text = user.displayName
		activity.binding.taskOwnerAvatar.setUser(activity.ownerId)
		activity.binding.taskOwnerName.visibility = View.VISIBLE
	}
}
