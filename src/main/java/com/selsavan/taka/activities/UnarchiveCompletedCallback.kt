/*
 * Retrofit callback for archiving or unarchiving a task: success stops the loading view and
 * finishes the screen, while an error response and a network failure both stop it, turn the
 * archive button back on and show failedMessage in a dialog.
 */
package com.selsavan.taka.activities

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.android.R
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.views.LoadingImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An archived or unarchived task closes the screen; on failure the button works again and a
 * dialog says so ([failedMessage]).
 */
class UnarchiveCompletedCallback(
		private val activity: TaskEditActivity,
		private val loadingView: LoadingImageView,
		private val failedMessage: Int = R.string.messages_failed_unarchive_task
) : Callback<TaskRecord.Adapter> {
	override fun onResponse(call: Call<TaskRecord.Adapter>, response: Response<TaskRecord.Adapter>) {
		if (response.isSuccessful) {
			loadingView.stop()
			activity.finish()
		} else {
			failed()
		}
	}

	override fun onFailure(call: Call<TaskRecord.Adapter>, t: Throwable) {
		failed()
	}

	private fun failed() {
		// The loading view stops before the finishing check, so it stops even when the screen is
		// already closing.
		loadingView.stop()
		if (activity.isFinishing || activity.isDestroyed) return
		activity.binding.taskArchive.isEnabled = true
		MaterialDialog(activity).message(failedMessage, null, null).positiveButton(android.R.string.ok, null, null).show()
	}
}
