/*
 * Holds one data flow execution record that Gson maps from JSON through the SerializedName keys
 * and Room stores as a row keyed by id. Every field but id is nullable and defaulted, so code can
 * build an instance from an id alone; errorsJson is the only mutable field and has no
 * SerializedName.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(tableName = DataFlowExecution.TABLE_NAME)
data class DataFlowExecution(
    @SerializedName("id") @androidx.room.PrimaryKey val id: String,
    @SerializedName("onboardFlowId") val onboardFlowId: String? = null,
    @SerializedName("dapDataFlowExecutionId") val dapDataFlowExecutionId: String? = null,
    @SerializedName("previewRows") val previewRows: Long? = null,
    @SerializedName("beginTime") val beginTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("lastUpdated") val lastUpdated: Long? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("activationType") val activationType: String? = null,
    @SerializedName("dataProcessor") val dataProcessor: String? = null,
    @SerializedName("dataFlowVersion") val dataFlowVersion: Long? = null,
    @SerializedName("failed") val failed: Boolean? = false,
    var errorsJson: String? = null
) {
    /**
     * Table and column names kept as constants, so query strings can use them.
     */
    companion object {
        const val TABLE_NAME = "dataflowExecution"
        const val COLUMN_ID = "id"
        const val ERRORS = "errors"
        const val COLUMN_ONBOARD_FLOW_ID = "onboardFlowId"
        const val COLUMN_STATE = "state"
    }
}
