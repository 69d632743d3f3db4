/*
 * Runs when the archive dialog is confirmed. It shows a loading image over the edit container and
 * disables the archive button. It then sends the archive request, built from the activity's
 * current task, with a callback holding the loading view and the failure message.
 */
package com.selsavan.taka.activities

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.views.LoadingImageView

/**
 * Archives the task once the user confirms.
 */
class ArchiveConfirmedCallback(private val activity: TaskEditActivity) : (MaterialDialog) -> Unit {
	override fun invoke(dialog: MaterialDialog) {
		val loadingView = LoadingImageView(activity.binding.taskEditContainer)
		activity.binding.taskArchive.isEnabled = false
		DomoApplication.getApplicationComponent().projectService.archiveTask(
				activity.taskId,
				true,
				activity.buildCreateTaskRequest(activity.task),
				UnarchiveCompletedCallback(activity, loadingView, R.string.messages_failed_archive_task))
	}
}
