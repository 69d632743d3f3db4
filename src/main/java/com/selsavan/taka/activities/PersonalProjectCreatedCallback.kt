package com.selsavan.taka.activities

import com.selsavan.taka.model.networkresponse.CompanyProjectsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The placeholder personal project is exchanged for the server's one before the task is saved in
 * it; when that fails, the save ends.
 */
class PersonalProjectCreatedCallback(
		private val activity: TaskEditActivity,
		private val completed: Runnable,
		private val saveTask: Runnable
) : Callback<CompanyProjectsResponse> {
	override fun onResponse(call: Call<CompanyProjectsResponse>, response: Response<CompanyProjectsResponse>) {
		val project = response.body()?.projects?.firstOrNull()
		if (response.isSuccessful && project != null) {
			activity.projectId = project.id()
			saveTask.run()
		} else {
			completed.run()
		}
	}

	override fun onFailure(call: Call<CompanyProjectsResponse>, t: Throwable) {
		completed.run()
	}
}
