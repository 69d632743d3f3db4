package com.selsavan.taka.activities

import android.text.TextUtils
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.loader.app.LoaderManager

/**
 * The picked project (the item id is its index in assignableProjects) becomes the task's project;
 * its lists load in place of the previous project's.
 */
class ProjectMenuClickListener(private val activity: TaskEditActivity) : PopupMenu.OnMenuItemClickListener {
	override fun onMenuItemClick(item: MenuItem): Boolean {
		val project = activity.assignableProjects[item.itemId]
		if (!TextUtils.equals(activity.projectId, project.id())) {
			activity.projectId = project.id()
			activity.projectName = project.projectName()
			activity.personalProjectSelected = project.personalUserProject() ?: false
			activity.listId = null
			activity.projectLists.clear()
			activity.binding.taskList.text = ""
			activity.updateProjectLabel()
			LoaderManager.getInstance(activity).restartLoader(23, null, activity)
		}
		return true
	}
}
