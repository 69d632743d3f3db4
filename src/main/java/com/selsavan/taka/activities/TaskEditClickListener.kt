/*
 * Runs the click actions of the task editor's views. Each instance is bound to one view, and its
 * index picks the branch. It reads and changes the activity's public state. Pickers are started
 * with request codes 39 (owner) and 8 (tags), and 6 through openContributorPicker, and their
 * results return to the activity's onActivityResult. Archiving asks for confirmation first, while
 * unarchiving starts at once.
 */
package com.selsavan.taka.activities

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.views.LoadingImageView

// Click handlers of the task editor views; index selects the view being handled.
class TaskEditClickListener(private val index: Int, private val activity: TaskEditActivity) : (View) -> Unit {
	override fun invoke(view: View) {
		if (index == 0) {
			// Shown only when editable and projects have loaded. Menu item ids are positions in
			// assignableProjects, which lets the chosen item be mapped back to a project.
			if (!activity.readOnly && !activity.allProjects.isEmpty()) {
				val popupMenu = PopupMenu(activity, activity.binding.taskProject)
				for (i in activity.assignableProjects.indices) {
					popupMenu.menu.add(0, i, 0, activity.assignableProjects[i].projectName())
				}
				popupMenu.setOnMenuItemClickListener(ProjectMenuClickListener(activity))
				popupMenu.show()
			}
		} else if (index == 1) {
			// Safe to assert because the activity wires this index only for an existing task.
			val taskId = activity.taskId!!
			val intent = Intent(activity, TaskAttachmentsActivity::class.java)
			intent.putExtra("taskId", taskId)
			activity.startActivity(intent)
			activity.overridePendingTransition(R.anim.default_in, R.anim.stay)
		} else if (index == 2) {
			// Tasks in a personal project cannot be given an owner, so a message is shown instead.
			if (activity.personalProjectSelected) {
				val builder = MaterialDialog(activity, ModalDialog)
				builder.message(R.string.task_assign_personal_message, null, null)
				builder.positiveButton(android.R.string.ok, null, null)
				builder.show()
			} else {
				val intent = Intent(activity, NewPeopleSearchActivity::class.java)
				intent.putExtra("userIds", null as Array<String>?)
				intent.putExtra("groupIds", null as Array<String>?)
				intent.putExtra("chatType", null as String?)
				intent.putExtra("topicConfig", null as Parcelable?)
				intent.putExtra("includeGroups", false)
				// A single-select picker whose result returns with request code 39 and becomes the
				// task owner.
				intent.putExtra("singleSelect", true)
				intent.putExtra("returnCallerId", null as String?)
				intent.putExtra("showPreviouslySelectedUsersChip", false)
				intent.putExtra("showOnlyClosedGroups", false)
				activity.startActivityForResult(intent, 39)
				TrackingService.trackState("projects_task_assignees")
				activity.overridePendingTransition(R.anim.default_in, R.anim.stay)
			}
		} else if (index == 3) {
			activity.openContributorPicker()
		} else if (index == 4) {
			if (!activity.readOnly) {
				val tags = activity.tags
				val intent = Intent(activity, TagsActivity::class.java)
				intent.putExtra("tags", tags)
				activity.startActivityForResult(intent, 8)
				activity.overridePendingTransition(R.anim.default_in, R.anim.stay)
			}
		} else if (index == 5) {
			if (!activity.readOnly) {
				val popupMenu = PopupMenu(activity, activity.binding.taskList)
				for (i in activity.projectLists.indices) {
					// Items reuse the status label, so each list shows its coloured marker.
					popupMenu.menu.add(0, i, 0, activity.buildStatusLabel(activity.projectLists[i].name(), activity.projectLists[i].type()))
				}
				popupMenu.setOnMenuItemClickListener(ListMenuClickListener(activity))
				popupMenu.show()
			}
		} else if (index == 6) {
			val task_name: String?
			var task_id: String? = null
			// Uses the loaded task's id and name, or falls back to the intent's taskId with no
			// name. If there is no id, nothing opens.
			val task = activity.task
			if (task != null) {
				task_id = task.taskId()
				task_name = task.taskName()
			} else if (TextUtils.isEmpty(activity.taskId)) {
				task_name = null
			} else {
				task_id = activity.taskId
				task_name = null
			}
			if (!TextUtils.isEmpty(task_id)) {
				Buzz2ChannelActivity.startChannel(activity, null, null, false, 4, task_id, false, task_name)
			}
		} else if (index == 7) {
			// Only existing tasks can be archived. Archiving waits for the dialog's confirmation.
			if (activity.taskId != null) {
				if (!activity.archived) {
					val builder = MaterialDialog(activity, ModalDialog)
					builder.message(R.string.task_alert_archive_warning, null, null)
					builder.positiveButton(R.string.menu_task_archive, null, ArchiveConfirmedCallback(activity))
					builder.negativeButton(android.R.string.cancel, null, null)
					builder.cancelable(true)
					builder.show()
				} else {
					// Unarchiving runs at once. The button is disabled and the current edits are
					// sent through buildCreateTaskRequest.
					val doAfterSave = LoadingImageView(activity.binding.taskEditContainer)
					activity.binding.taskArchive.isEnabled = false
					DomoApplication.getApplicationComponent().projectService.archiveTask(
							activity.taskId,
							false,
							activity.buildCreateTaskRequest(activity.task),
							UnarchiveCompletedCallback(activity, doAfterSave))
				}
			}
		} else {
			// This branch serves index 8 and any other unlisted index. It clears the due date, so
			// the next save sends no date.
			activity.initialDate = null
			activity.binding.taskDueDate.setText("")
			activity.binding.taskClearDate.visibility = View.GONE
		}
	}
}
