package com.selsavan.taka.activities

/**
 * Sends the task: an update for an existing task (with the chosen project and list written onto
 * it), else a new task in the chosen project and list.
 */
class SaveTaskAction(private val activity: TaskEditActivity, private val saved: TaskSavedAction) : Runnable {
	override fun run() {
		val taskId = activity.taskId
		if (taskId != null) {
			activity.task?.setTaskParentProjectId(activity.projectId)
			activity.task?.setTaskParentProjectListId(activity.listId)
			activity.projectService.updateTask(taskId, activity.buildCreateTaskRequest(activity.task), saved)
		} else {
			activity.projectService.createTask(activity.projectId, activity.listId, activity.buildCreateTaskRequest(activity.task), saved)
		}
		activity.invalidateOptionsMenu()
	}
}
