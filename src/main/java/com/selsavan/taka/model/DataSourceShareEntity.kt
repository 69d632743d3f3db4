package com.selsavan.taka.model

import com.selsavan.taka.model.contracts.DataSourceStatRecord
import com.google.gson.annotations.SerializedName

/**
 * class for data source share payload
 */
data class DataSourceShareEntity(
    @SerializedName("permissions") var permissions: List<DataSourceStatRecord.Adapter>,
    @SerializedName("message") var message: String? = null,
    @SerializedName("sendEmail") var sendEmail: Boolean
)
