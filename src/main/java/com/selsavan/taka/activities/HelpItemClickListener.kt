package com.selsavan.taka.activities

import android.app.Activity
import android.view.View
import com.selsavan.taka.services.TrackingService

/**
 * Opens the help destination of the row at [position], in the order of the help center's list:
 * 0 the community, 1 the knowledge base, 2 the developer portal.
 */
class HelpItemClickListener(
		private val holder: HelpCenterActivity.HelpItemViewHolder,
		private val position: Int
) : (View) -> Unit {
	override fun invoke(view: View) {
		val activity = holder.itemView.context as? Activity ?: return
		when (position) {
			0 -> {
				TrackingService.trackState("helpcenter_dojo")
				HelpCenterActivity.openHelpPage(activity, "/auth/community")
			}
			1 -> {
				TrackingService.trackState("helpcenter_knowledgebase")
				HelpCenterActivity.openHelpPage(activity, "/api/domoweb/auth/helpcenter")
			}
			2 -> {
				TrackingService.trackState("helpcenter_developerportal")
				HelpCenterActivity.openHelpPage(activity, "/api/domoweb/auth/devportal")
			}
		}
	}
}
