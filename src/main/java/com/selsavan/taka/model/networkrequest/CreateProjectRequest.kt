package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName
import com.selsavan.taka.model.contracts.Project

/**
 * Body that creates a project or saves one (project is null for a new project): its name, description, privacy,
 * members (user ids), due date and owner.
 */
class CreateProjectRequest(
        project: Project?,
        @SerializedName("projectName") var projectName: String?,
        @SerializedName("description") var description: String?,
        @SerializedName("hidden") var hidden: Boolean?,
        @SerializedName("members") var members: Array<String>?,
        @SerializedName("dueDate") var dueDate: Long?,
        @SerializedName("creator") var creator: String?
) {
    @SerializedName("id")
    var id: String? = project?.id()
}
