/*
 * Supplies direct-share targets for the system share sheet. When a user is logged in and Buzz is
 * enabled, each favorite channel from BuzzRepository with a non-blank id and title becomes a
 * ChooserTarget that opens NewChatActivity for that channel. Otherwise the list is empty.
 */
package com.selsavan.taka.sharing

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.service.chooser.ChooserTarget
import android.service.chooser.ChooserTargetService

import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.services.FeatureService

import java.util.LinkedList

@TargetApi(Build.VERSION_CODES.M)
class Buzz2ChooserTargetService : ChooserTargetService() {
	override fun onGetChooserTargets(targetActivityName: ComponentName, matchedFilter: IntentFilter): MutableList<ChooserTarget> {
		val targets = LinkedList<ChooserTarget>()
		if (DomoApplication.isLoggedIn() && FeatureService.isBuzzEnabled()) {
			for (channel in BuzzRepository(DomoApplication.get()).getFavoriteChannels()) {
				val id = channel.id
				val title: String = channel.title ?: ""
				// A null title was turned into an empty string above, so it is skipped here along
				// with blank ids.
				if (id.isBlank() || title.isBlank()) continue

				val intent = NewChatActivity.newIntent(this, chatId = id)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
				// ChooserTarget receives only the built intent's component and extras. Every
				// target gets the same mid-range score of .5f on the 0 to 1 scale.
				val target = ChooserTarget(
					title,
					Icon.createWithResource(this, R.drawable.ic_buzz_channel),
					.5f,
					intent.component,
					intent.extras
				)
				targets.add(target)
			}
		}
		return targets
	}
}
