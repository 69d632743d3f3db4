/*
 * Carries one data-source search result decoded by Gson, turning the "_metaData" paging values
 * into non-null numbers.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class DataSourceSearchResponse(
    @SerializedName("dataSources")
    val dataSources: List<DataSourceRecord.Adapter>?,
    @SerializedName("_metaData")
    val metadata: DataSourceSearchMetadata?
) {
    /**
     * Reads 0 when the metadata object is missing; offset and limit below follow the same rule.
     */
    val totalCount: Long
        get() = metadata?.totalCount ?: 0

    val offset: Long
        get() = metadata?.offset ?: 0

    val limit: Long
        get() = metadata?.limit ?: 0
}
