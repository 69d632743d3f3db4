package com.selsavan.taka.activities

import android.view.MenuItem
import android.widget.PopupMenu

/**
 * The picked list (the item id is its index in projectLists) becomes the task's list.
 */
class ListMenuClickListener(private val activity: TaskEditActivity) : PopupMenu.OnMenuItemClickListener {
	override fun onMenuItemClick(item: MenuItem): Boolean {
		activity.listId = activity.projectLists[item.itemId].listId()
		activity.updateListLabel()
		return true
	}
}
