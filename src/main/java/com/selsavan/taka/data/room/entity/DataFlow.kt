/*
 * Room entity for one cached DataFlow row, keyed by the string id. Every other column is nullable
 * and defaults to null, so a row can be built from its id alone. The var columns (status, owner
 * name, dataset and execution JSON, success rate, last run and index times) can be reassigned on
 * an existing instance.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One DataFlow as the list and detail screens cache it. The datasets and the last execution are
 * kept as JSON text.
 */
@Entity(tableName = DataFlow.TABLE_NAME)
data class DataFlow(
    @PrimaryKey val id: String,
    val name: String? = null,
    val description: String? = null,
    val createDate: Long? = null,
    val lastModified: Long? = null,
    val ownedById: String? = null,
    val inputCount: Long? = null,
    val outputCount: Long? = null,
    val runCount: Long? = null,
    val type: String? = null,
    val deleted: Boolean? = null,
    val passwordProtected: Boolean? = null,
    val abandoned: Boolean? = null,
    val successCount: Int? = null,
    var status: String? = null,
    val draft: Boolean? = null,
    var ownedByName: String? = null,
    val statusOrderPriority: String? = null,
    var inputDatasetsJson: String? = null,
    var outputDatasetsJson: String? = null,
    var successRate: Float? = null,
    var lastExecutionJson: String? = null,
    var lastExecutionId: String? = null,
    var lastExecutionState: String? = null,
    var lastRunDate: Long? = null,
    var lastIndexed: Long? = null
) {
    companion object {
        const val TABLE_NAME = "dataflow"
    }
}
