package com.selsavan.taka.activities

import android.content.DialogInterface

/**
 * The due date field gives up its focus when the picker closes, so the next tap on it opens the
 * picker again.
 */
class DatePickerDismissListener(private val activity: TaskEditActivity) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {
		activity.binding.taskDueDate.clearFocus()
	}
}
