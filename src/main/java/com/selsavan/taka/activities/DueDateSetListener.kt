package com.selsavan.taka.activities

import android.view.View
import com.selsavan.taka.util.DateFormatUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.joda.time.DateTime

/**
 * The picked day becomes the task's due date. The picker's months run 0 to 11, Joda's 1 to 12.
 */
class DueDateSetListener(private val activity: TaskEditActivity) : DatePickerDialog.OnDateSetListener {
	override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
		val date = DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0)
		activity.initialDate = date
		activity.binding.taskDueDate.setText(DateFormatUtils.getLocalizedMediumDate(date.toDate(), true))
		activity.binding.taskClearDate.visibility = View.VISIBLE
	}
}
