package com.selsavan.taka.activities

import com.selsavan.taka.views.LoadingImageView

/**
 * Ends a save that did not close the screen: the loading view goes and Save shows again.
 */
class SaveCompletedAction(private val activity: TaskEditActivity, private val loadingView: LoadingImageView) : Runnable {
	override fun run() {
		loadingView.stop()
		activity.saving = false
		activity.invalidateOptionsMenu()
	}
}
