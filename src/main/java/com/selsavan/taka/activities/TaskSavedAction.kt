/*
 * Retrofit callback for a task save: a successful response sets RESULT_OK and finishes the
 * activity, while an error response and a network failure both go through failed(), which shows a
 * snackbar and runs completed.
 */
package com.selsavan.taka.activities

import com.google.android.material.snackbar.Snackbar
import com.selsavan.android.R
import com.selsavan.taka.model.contracts.TaskRecord
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A saved task closes the screen. A failed save tells the user and runs [completed].
 */
class TaskSavedAction(private val activity: TaskEditActivity, private val completed: Runnable) : Callback<TaskRecord.Adapter> {
	override fun onResponse(call: Call<TaskRecord.Adapter>, response: Response<TaskRecord.Adapter>) {
		if (response.isSuccessful) {
			activity.setResult(android.app.Activity.RESULT_OK)
			activity.finish()
		} else {
			failed()
		}
	}

	override fun onFailure(call: Call<TaskRecord.Adapter>, t: Throwable) {
		failed()
	}

	private fun failed() {
		// A screen already closing gets no snackbar, and completed does not run; otherwise the
		// message depends on taskId, where null means a new task was being created.
		if (activity.isFinishing || activity.isDestroyed) return
		val message = if (activity.taskId == null) R.string.task_create_failed else R.string.task_update_failed
		Snackbar.make(activity.binding.root, message, Snackbar.LENGTH_LONG).show()
		completed.run()
	}
}
