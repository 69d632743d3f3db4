package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName
import com.selsavan.taka.model.contracts.Task
import com.selsavan.taka.model.contracts.TaskAssigneeRecord
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.contracts.TaskTagRecord

/**
 * Body that creates a task or saves one (task is null for a new task): its name, people, priority, tags, due
 * date, description and owner. A request that does not set the due date (a re-order) never sends one.
 */
class CreateTaskRequest(
        task: Task?,
        @SerializedName("taskName") var taskName: String?,
        @SerializedName("contributors") var contributors: Array<TaskAssigneeRecord.Adapter>?,
        @SerializedName("priority") var priority: String?,
        @SerializedName("tags") var tags: Array<TaskTagRecord.Adapter>?,
        dueDate: Long?,
        setsDueDate: Boolean,
        @SerializedName("description") var description: String?,
        @SerializedName("primaryTaskOwner") var primaryTaskOwner: String?
) {
    @SerializedName("id")
    var id: String? = task?.taskId()

    @SerializedName("projectId")
    var projectId: String? = task?.taskParentProjectId()

    @SerializedName("projectListId")
    var projectListId: String? = task?.taskParentProjectListId()

    @SerializedName("dueDate")
    var dueDate: Long? = if (setsDueDate) dueDate else null

    @SerializedName("archived")
    var archived: Boolean? = task?.taskArchived()

    /** The status of the list a task is dropped into (a re-order). */
    @SerializedName("status")
    var status: String? = null

    /**
     * The task's new place after a drag and drop, to store before the server answers: its priority and list.
     */
    fun getTaskForDragDropUpdate(): TaskRecord.Adapter =
        TaskRecord.Adapter.builder().taskId(id).priority(priority?.toIntOrNull()).taskParentProjectListId(projectListId)
            .build()
}
